/*
 * Groups a session's id, its first session's id, its index and its start timestamp.
 */
package app.sessions

data class SessionDetails(
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int,
    val sessionStartTimestampUs: Long
)
