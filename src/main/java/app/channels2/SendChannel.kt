package app.channels2

import kotlinx.coroutines.channels.ChannelResult

/**
 * The sending side of a channel.
 */
public interface SendChannel<in E> {
    fun invokeOnClose(handler: (cause: Throwable?) -> Unit)

    /**
     * The non-suspending counterpart of send, reporting its outcome as a ChannelResult.
     */
    fun trySend(element: E): ChannelResult<Unit>

    suspend fun send(element: E)

    /**
     * Closes this channel with an optional exceptional [cause].
     */
    fun close(cause: Throwable? = null): Boolean

    public val isClosedForSend: Boolean
}
