package app.channels2

import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.Waiter
import kotlinx.coroutines.internal.Segment

/**
 * [Waiter] that passes the cancellation of its segment slot on to the wrapped continuation.
 */
internal class ChannelWaiter<T>(cont: CancellableContinuationImpl<ChannelResult<T>>) : Waiter {
    @JvmField
    val continuation = cont

    /**
     * Hands the segment and slot index to the continuation, so its cancellation is tied to that
     * slot.
     */
    override fun invokeOnCancellation(segment: Segment<*>, index: Int) {
        continuation.invokeOnCancellation(segment, index)
    }
}
