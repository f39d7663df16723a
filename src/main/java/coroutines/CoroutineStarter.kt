/*
 * Starts coroutines through their interceptor with cancellable resumption. Any failure during
 * startup is passed to the completion as a failed result and is also rethrown.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.internal.resumeCancellableWith

@Suppress("NOTHING_TO_INLINE")
private inline fun resumeWithException(completion: Continuation<*>, e: Throwable) {
    completion.resumeWith(Result.failure(e))
    // The completion learns of the failure first, and the exception still propagates to the
    // caller.
    throw e
}

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal fun Continuation<Unit>.startCoroutineCancellable(fatalCompletion: Continuation<*>) = runSafely(fatalCompletion) {
    // The continuation is dispatched through its interceptor, and resumption can be cancelled.
    intercepted().resumeCancellableWith(Result.success(Unit))
}

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "FunctionName")
internal fun <R, T> (suspend R.() -> T).startCoroutineWithHandler(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) = runSafely(completion) {
    // A new coroutine is created for the receiver, and onCancellation goes along with the
    // cancellable resume.
    createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
}

// Any failure of the block is passed to the completion as a failed result and then rethrown.
@Suppress("NOTHING_TO_INLINE")
private inline fun runSafely(completion: Continuation<*>, block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        resumeWithException(completion, e)
    }
}
