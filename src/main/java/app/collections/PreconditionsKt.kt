/*
 * Inline helpers that always throw IllegalArgumentException or IllegalStateException, carrying the
 * given message.
 */
package app.collections

internal inline fun throwIllegalArgument(message: kotlin.String): Unit {
    kotlin.require(false, lazyMessage = {
        message
    })
}

internal inline fun throwIllegalState(message: kotlin.String): Unit {
    kotlin.check(false, lazyMessage = {
        message
    })
}
