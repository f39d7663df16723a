/*
 * Single-method logging contract, so a Kotlin lambda can implement it.
 */
package app.analytics

fun interface EventLogger {
    fun logEvent(eventId: String)
}
