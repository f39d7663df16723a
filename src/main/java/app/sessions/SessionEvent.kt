/*
 * Bundles an event type with session data and application info.
 */
package app.sessions

data class SessionEvent(
    val eventType: EventType,
    val sessionData: SessionData,
    val applicationInfo: ApplicationInfo
)
