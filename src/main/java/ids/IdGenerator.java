/*
 * Returns increasing int ids from one shared atomic counter, starting at 1.
 */
package ids;

import java.util.concurrent.atomic.AtomicInteger;

public class IdGenerator {
    public static AtomicInteger counter = new AtomicInteger();

    public static int nextId() {
        return counter.incrementAndGet();
    }
}
