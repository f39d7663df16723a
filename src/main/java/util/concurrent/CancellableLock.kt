/*
 * Lock wrapper whose lock call keeps checking for cancellation while it waits.
 */
package util.concurrent

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class CancellableLock(
    lock: Lock,
    private val checkCancelled: Runnable,
    private val interruptedExceptionHandler: (InterruptedException) -> Unit
) : LockWrapper(lock) {

    constructor(
        checkCancelled: Runnable,
        interruptedExceptionHandler: (InterruptedException) -> Unit
    ) : this(ReentrantLock(), checkCancelled, interruptedExceptionHandler)

    override fun lock() {
        // Polls the lock so the cancellation check runs while waiting.
        try {
            // Each failed 50 ms attempt runs checkCancelled once, and if that throws, the
            // exception leaves lock() with the lock not taken.
            while (!lock.tryLock(50L, TimeUnit.MILLISECONDS)) {
                checkCancelled.run()
            }
        } catch (e: InterruptedException) {
            // After an interrupt, lock() returns without holding the lock, and the handler decides
            // what follows.
            interruptedExceptionHandler.invoke(e)
        }
    }
}
