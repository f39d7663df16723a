/*
 * Passes lock and unlock straight to a Lock, by default a new ReentrantLock.
 */
package util.concurrent

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class LockWrapper(protected val lock: Lock = ReentrantLock()) : LockStrategy {
    override fun lock() {
        lock.lock()
    }

    override fun unlock() {
        lock.unlock()
    }
}
