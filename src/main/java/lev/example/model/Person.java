/*
 * Immutable person model given a random name and age at construction, exposed only through
 * getters.
 */
package lev.example.model;

import java.util.concurrent.ThreadLocalRandom;

public class Person implements SimpleModel {

    private static final String[] NAMES = {"Ivan", "Maria", "Petr", "Anna", "Oleg", "Olga"};

    private final String name;
    private final int age;

    public Person() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        name = NAMES[random.nextInt(NAMES.length)];
        // Upper bound is exclusive, so age falls in 1 to 99.
        age = random.nextInt(1, 100);
    }

    public String getName() {
        return name;
    }

    public int getAge() {
        return age;
    }
}
