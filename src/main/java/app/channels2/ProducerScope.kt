/*
 * Receiver of a producer block: a coroutine scope that can send.
 */
package app.channels2

import kotlinx.coroutines.CoroutineScope

public interface ProducerScope<in E> : CoroutineScope, SendChannel<E>
