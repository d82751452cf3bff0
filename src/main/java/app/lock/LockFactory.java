/*
 * Hands out a new StampedLock on each call; nothing is cached, and StampedLock is not reentrant.
 */
package app.lock;

import java.util.concurrent.locks.StampedLock;

public final class LockFactory {
    public static StampedLock createLock() {
        return new StampedLock();
    }
}
