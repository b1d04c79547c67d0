/*
 * Immutable account model filled with random values at construction and read back only through
 * getters.
 */
package lev.example.model;

import java.math.BigDecimal;
import java.util.concurrent.ThreadLocalRandom;

public class Account implements SimpleModel {

    private final String number;
    private final BigDecimal balance;

    public Account() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        number = String.format("%010d", random.nextLong(10_000_000_000L));
        // Scale 2 turns the random long into cents, e.g. 12345 becomes 123.45.
        balance = BigDecimal.valueOf(random.nextLong(100_000_000L), 2);
    }

    public String getNumber() {
        return number;
    }

    public BigDecimal getBalance() {
        return balance;
    }
}
