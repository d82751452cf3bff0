/*
 * Wraps a StampedLock as a plain Lock whose lock() takes a read lock on the same StampedLock.
 */
package app.lock;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.StampedLock;

public final class ReadLockView {
    public static Lock toReadLock(StampedLock lock) {
        return lock.asReadLock();
    }
}
