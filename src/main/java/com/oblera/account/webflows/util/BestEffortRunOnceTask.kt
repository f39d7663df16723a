package com.oblera.account.webflows.util

import android.os.ConditionVariable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Just a utility for running a block where concurrent callers wait for the run in progress
 * instead of starting another one.
 * Note that waiting is bounded by a timeout though - we are only "best-effort"
 * preventing the block from executing multiple times at once.
 */
internal class BestEffortRunOnceTask<T>(private val timeoutMilliSeconds:Long = 1000,
                                        private val block: () -> T) {

    @Volatile
    private var value: T?= null

    private val lock = ConditionVariable()

    private val inProgress = AtomicBoolean(false)

    fun run(): T? {
        // Only the caller that flips inProgress from false to true runs the block; every other
        // caller takes the waiting branch.
        return if(inProgress.compareAndSet(false,true)) {
            // Closed before running, so callers arriving during the run wait until open() below.
            lock.close()
            try {
                value = block()
            } finally {
                inProgress.set(false)
                lock.open()
            }
            value
        } else {
            // The wait returns after the timeout even if the run is unfinished, so value may be
            // null or from an earlier run.
            lock.block(timeoutMilliSeconds)
            value
        }
    }
}
