/*
 * End-to-end tests launch the App main class in a separate JVM inside a temporary directory, then
 * inspect the files, stdout and stderr it leaves there. Each test calls run, which blocks until
 * the child exits and returns its exit code, then checks results with files and read.
 */
package lev.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AppTest {

    @TempDir
    Path dir;

    private int run(Path work, String... args) throws Exception {
        // Reuses the running JVM's java executable and classpath so the child sees the same
        // compiled classes.
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "lev.example.App"));
        command.addAll(List.of(args));
        // Output goes to out.log and err.log in the working directory, which read can inspect when
        // work is dir.
        ProcessBuilder builder = new ProcessBuilder(command).directory(work.toFile())
                .redirectOutput(work.resolve("out.log").toFile()).redirectError(work.resolve("err.log").toFile());
        // Gives the child a UTF-8 locale, since the error test compares Cyrillic text read back as
        // UTF-8.
        builder.environment().put("LC_ALL", "C.UTF-8");
        return builder.start().waitFor();
    }

    private List<String> files(Path work, String prefix) throws Exception {
        try (Stream<Path> paths = Files.list(work.resolve("files"))) {
            // Returns names only, filtered by prefix; an empty prefix keeps every entry.
            return paths.map(p -> p.getFileName().toString()).filter(n -> n.startsWith(prefix)).toList();
        }
    }

    /**
     * Always resolves against dir, so it reads only the top-level run's outputs.
     */
    private String read(String name) throws Exception {
        return Files.readString(dir.resolve(name));
    }

    @Test
    void noArgumentsWritesHundredRandomFilesOfEachType() throws Exception {
        assertEquals(0, run(dir));
        assertEquals(100, files(dir, "randomPerson").size());
        assertEquals(100, files(dir, "randomAccount").size());
        assertTrue(read("files/randomPerson0.txt").matches("<Person><name>\\w+</name><age>\\d+</age></Person>"));
        String account = read("files/randomAccount0.txt");
        assertTrue(account.matches("<Account><number>\\d{10}</number><balance>[\\d.]+</balance></Account>"), account);
        assertNotEquals(account, read("files/randomAccount1.txt"));
    }

    @Test
    void typeFlagWritesOnlyThatType() throws Exception {
        Path accounts = Files.createDirectory(dir.resolve("accounts"));
        run(dir, "--count-files=3", "--person");
        run(accounts, "--count-files=2", "--account");
        assertEquals(3, files(dir, "randomPerson").size());
        assertEquals(0, files(dir, "randomAccount").size());
        assertEquals(0, files(accounts, "randomPerson").size());
        assertEquals(2, files(accounts, "randomAccount").size());
        Path defaultCount = Files.createDirectory(dir.resolve("default"));
        run(defaultCount, "--account");
        assertEquals(0, files(defaultCount, "randomPerson").size());
        assertEquals(100, files(defaultCount, "randomAccount").size());
    }

    @Test
    void errorPathsThatTheCodeChecks() throws Exception {
        // A flag without '=' still exits 0 and leaves the files folder empty.
        assertEquals(0, run(dir, "--count-files"));
        assertEquals(List.of(), files(dir, ""));
        assertNotEquals(0, run(dir, "--count-files=x"));
        // Replacing the folder with a plain file of the same name makes saving fail, while the run
        // still exits 0.
        Files.delete(dir.resolve("files"));
        Files.writeString(dir.resolve("files"), "");
        assertEquals(0, run(dir, "--count-files=2"));
        assertTrue(read("out.log").contains("Папка уже существует: files"));
        String err = read("err.log");
        assertTrue(err.startsWith("Ошибка при сохранении в XML") && err.contains("randomAccount1.txt"), err);
    }
}
