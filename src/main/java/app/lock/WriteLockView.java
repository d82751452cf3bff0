/*
 * Wraps a StampedLock as a plain Lock whose lock() takes the write lock on the same StampedLock.
 */
package app.lock;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.StampedLock;

public final class WriteLockView {
    public static Lock toWriteLock(StampedLock lock) {
        return lock.asWriteLock();
    }
}
