/*
 * Starts suspend lambdas at once in the calling thread, with no dispatch, and delivers their
 * outcome either to a completion continuation or as the final state of a ScopeCoroutine.
 * startCoroutineUndispatched applies the completion's thread context around the call and resumes
 * the completion unless the block suspends. The two runUndispatched functions pass the scope
 * itself as the continuation and turn a thrown exception into CompletedExceptionally. They
 * complete the scope through makeCompletingOnce and then return COROUTINE_SUSPENDED, return the
 * unboxed value or throw. The timeout variant differs only in how it treats a
 * TimeoutCancellationException that belongs to this same scope.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.unboxState

/**
 * Runs [block] right away in the calling thread with the context of [completion] applied,
 * and resumes [completion] with its outcome unless the block suspends.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
internal fun <R, T> startCoroutineUndispatched(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
    // The probed continuation is used both to run the block and to resume with its outcome, so
    // debug probes see one object for the whole run.
    val continuation = probeCoroutineCreated(completion)
    var result: Any? = COROUTINE_SUSPENDED
    try {
        val context = completion.context
        // The completion's thread-local context elements stay in place only while the block runs,
        // and the finally block undoes them even if the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            // A lambda compiled as BaseContinuationImpl is called directly as a two-argument
            // function with the continuation last, and any other suspend function goes through
            // startCoroutineUninterceptedOrReturn. Either way the result is a value or
            // COROUTINE_SUSPENDED.
            result = if (block is BaseContinuationImpl) {
                (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, /*completion*/ continuation)
            } else {
                block.startCoroutineUninterceptedOrReturn(receiver, /*completion*/ continuation)
            }
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A throw completes the continuation with a failure, and the early return keeps the
        // success path below from resuming it a second time.
        continuation.resumeWith(Result.failure(e))
        return
    }
    // A suspended block resumes the continuation itself later, so resuming here as well would
    // complete it twice.
    if (result != COROUTINE_SUSPENDED)
        continuation.resumeWith(Result.success(result as T))
}

/**
 * Runs the block with the scope as its continuation, then returns COROUTINE_SUSPENDED, returns the
 * scope's final value or throws its failure cause.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
internal fun <T, R> runUndispatched(scope: ScopeCoroutine<T>, receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        if (block is BaseContinuationImpl) {
            (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, scope)
        } else {
            block.startCoroutineUninterceptedOrReturn(receiver, scope)
        }
    } catch (e: Throwable) {
        // The exception becomes a completion state, so it goes through makeCompletingOnce like a
        // normal result.
        CompletedExceptionally(e, false)
    }
    if (result == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // The returned value is the state the scope ends up in, which can differ from result, for
    // example when the scope was already cancelled.
    val state = scope.makeCompletingOnce(result)
    // A COMPLETING_WAITING_CHILDREN state is treated as still pending, so the caller suspends and gets the
    // result later.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    return if (state is CompletedExceptionally) throw state.cause else state.unboxState()
}

/**
 * Like runUndispatched, but a timeout of this very scope does not replace the block's own outcome.
 * If the block returns 5 while the scope was cancelled by its own timeout, the scope's state holds
 * the timeout, but 5 is still returned.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
internal fun <T, R> runUndispatchedWithTimeout(scope: ScopeCoroutine<T>, receiver: R, block: suspend R.() -> T): Any? {
    var isTimedOut = false
    val error: Throwable?
    var result: Any? = try {
        if (block is BaseContinuationImpl) {
            (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, scope)
        } else {
            block.startCoroutineUninterceptedOrReturn(receiver, scope)
        }
    } catch (e: Throwable) {
        CompletedExceptionally(e, false)
    }
    if (result == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    when (val state = scope.makeCompletingOnce(result)) {
        is CompletedExceptionally -> {
            // Only a TimeoutCancellationException whose coroutine is this scope counts, and a
            // timeout raised by some other scope is handled as a plain error.
            isTimedOut =
                if (state.cause is TimeoutCancellationException) (state.cause as? TimeoutCancellationException)?.coroutine === scope
                else false
            error = state.cause
        }
        else -> {
            // Here result is overwritten with the unboxed state, and in the failed branch it keeps
            // the block's raw outcome.
            result = state.unboxState()
            error = null
        }
    }

    return when {
        // In the non-failed branch result holds the scope's state, so a scope still waiting for
        // children makes the caller suspend.
        COMPLETING_WAITING_CHILDREN === result -> COROUTINE_SUSPENDED
        // A timeout of this very scope gives back the block's own outcome
        isTimedOut -> if (result is CompletedExceptionally) throw result.cause else result
        // Any other failure, including a timeout from another scope, is rethrown.
        error != null -> throw error
        else -> result
    }
}
