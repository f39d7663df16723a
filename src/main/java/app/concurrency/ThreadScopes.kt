package app.concurrency

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * Coroutine dispatchers backed by thread pools
 */
object ThreadScopes {

    /**
     * Dispatcher backed by [ProgramDetailsModule.threadPoolExecutor].
     */
    val dispatcher: CoroutineDispatcher = run {
        // The pool is read once, when the object is first used, and every caller shares it.
        val service = ProgramDetailsModule.threadPoolExecutor()
        service.asCoroutineDispatcher()
    }

    /**
     * @return a new [CoroutineDispatcher] backed by a new serial executor.
     */
    fun createSerialDispatcher(): CoroutineDispatcher {
        // Each call builds a new executor, so separate callers do not serialize against each
        // other.
        val service = ProgramDetailsModule.newSerialExecutor()
        return service.asCoroutineDispatcher()
    }
}
