package util.concurrent

interface LockStrategy {
    fun lock()

    fun unlock()

    companion object LockFactory {
        // Falls back to a plain reentrant lock unless both callbacks are given.
        fun create(
            shouldBreakInTheMiddle: Runnable?,
            interruptedHandler: ((InterruptedException) -> Unit)?
        ): LockWrapper {
            return if (shouldBreakInTheMiddle != null && interruptedHandler != null)
                CancellableLock(shouldBreakInTheMiddle, interruptedHandler)
            else LockWrapper()
        }
    }
}
