package app.tasks

import java.util.concurrent.Executor

/**
 * An [Executor] that runs operations in the thread that they were called from.
 */
internal object DirectExecutor : Executor {
    /**
     * Runs synchronously on the caller's thread, so the listener fires in whichever thread
     * completes the task.
     */
    override fun execute(runnable: Runnable) = runnable.run()
}
