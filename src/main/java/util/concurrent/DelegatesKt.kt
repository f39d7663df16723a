/*
 * Lets producers back properties with by, and each read calls invoke again.
 */
package util.concurrent

import kotlin.reflect.KProperty

inline operator fun <T> ConditionalProducer<out T>.getValue(thisRef: Any?, property: KProperty<*>): T =
    invoke()

inline operator fun <T> Producer<out T>.getValue(thisRef: Any?, property: KProperty<*>): T =
    invoke()
