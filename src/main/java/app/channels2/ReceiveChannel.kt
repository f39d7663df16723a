/*
 * Receiving side of a channel: suspending receive and receiveCatching, the non-suspending poll,
 * iteration, and cancellation with an optional cause.
 */
package app.channels2

import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ChannelResult

public interface ReceiveChannel<out E> {
    suspend fun receiveCatching(): ChannelResult<E>

    public fun cancel(cause: CancellationException?)

    fun poll(): E?

    operator fun iterator(): ChannelIterator<E>

    suspend fun receive(): E
}
