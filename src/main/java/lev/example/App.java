/*
 * Writes a batch of randomly filled Person and/or Account models as XML files into a local "files"
 * folder. main first calls initArgs, which sets the shared static fields countFiles,
 * generatePerson and generateAccount, then makes sure the folder exists, and then, for each index,
 * hands each selected model to saveXmlFile, which serializes it with a Jackson XmlMapper. initArgs
 * must run before the loop, because the loop reads those fields.
 */
package lev.example;

import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.io.File;
import java.io.IOException;

import lev.example.model.Account;
import lev.example.model.Person;
import lev.example.model.SimpleModel;

public class App {

    private static final String FOLDER_NAME = "files";

    /**
     * Stays 100 unless an argument overwrites it; zero or a negative value makes the loop in main
     * write nothing.
     */
    private static int countFiles = 100;
    private static boolean generatePerson = false;
    private static boolean generateAccount = false;




    public static void main( String[] args ) {
        initArgs(args);
        checkAndCreateFolder(FOLDER_NAME);
        // With countFiles 3 and both types on, six files are written, randomPerson0..2 and
        // randomAccount0..2, each named after its loop index.
        for (int i = 0; i < countFiles; i++){
            if (generatePerson){
                SimpleModel person = new Person();
                String filename = String.format("%s/randomPerson%d.txt", FOLDER_NAME, i);

                saveXmlFile(filename, person);
            }
            if (generateAccount){
                SimpleModel account = new Account();
                String filenameAcc = String.format("%s/randomAccount%d.txt", FOLDER_NAME, i);

                saveXmlFile(filenameAcc, account);
            }

        }

    }

    /**
     * If no argument holds "--count-files", countFiles stays 100.
     */
    private static void initArgs(String[] args){
        // Records whether any type flag was seen, so that with no type flag both types are
        // generated.
        boolean hasType = false;
        if (args.length == 0){
            countFiles = 100;
            System.out.println("Аргументы не переданы, countFiles = 100");
        }
        for (int i = 0; i < args.length; i++){
            // This is a substring match, so any argument containing the text counts, and the last
            // such argument sets the value; for example, "--count-files=7" gives 7.
            if (args[i].contains("--count-files")){
                countFiles = getNumericArg(args[i]);
                System.out.println("countFiles = " + countFiles);
            }
            if (args[i].equals("--person")){
                generatePerson = true;
                hasType = true;
            }
            if (args[i].equals("--account")){
                generateAccount = true;
                hasType = true;
            }

        }
        if (!hasType){
            generateAccount = true;
            generatePerson = true;
        }

    }

    private static int getNumericArg(String argument){
        // The limit of 2 keeps everything after the first "=", so "--count-files=1=2" passes "1=2"
        // to parseInt, which throws NumberFormatException; nothing here catches it.
        String[] parts = argument.split("=", 2);
        // no "=" in the argument means no value was given
        if (parts.length < 2) {
            return 0;
        }
        String argValue = parts[1];
        // "--count-files=" gives 0, so no files are written.
        if (argValue.isEmpty()) {
            return 0;
        }
        return Integer.parseInt(argValue);
    }

    private static void saveXmlFile(String filename, SimpleModel model){
        XmlMapper mapper = new XmlMapper();
        try {
            mapper.writeValue(new File(filename), model);
            System.out.println("Файл сохранен " + filename);
        } catch (IOException e) {
            System.err.println("Ошибка при сохранении в XML: " + e.getMessage());
        }

    }

    private static void checkAndCreateFolder(String folderPath) {
        File folder = new File(folderPath);

        if (folder.exists()) {
            System.out.println("Папка уже существует: " + folderPath);
        } else {
            // mkdirs also creates missing parent folders; if it fails, main still runs, and each
            // save then fails inside saveXmlFile.
            boolean wasCreated = folder.mkdirs();

            if (wasCreated) {
                System.out.println("Папка была успешно создана: " + folderPath);
            } else {
                System.out.println("Не удалось создать папку: " + folderPath);
            }
        }
    }
}
