/*
 * Holds one broadcast reminder's two times and turns the gap between them into a remind-time
 * option index.
 */
package app.reminders3

/**
 * A reminder set on one broadcast, with the broadcast's start and the time its notification is
 * sent, both in Unix seconds; the details screens turn the gap into the remind-time option shown.
 */
data class BroadcastReminder(
    val broadcastId: String,
    val startTime: Long,
    val notificationTime: Long
) {
    /** The remind-time option of the gap: up to 2 minutes 0, up to 9 1, up to 19 2, more 3. */
    fun optionIndex(): Int {
        // Integer division truncates toward zero. A 150-second gap is 2 minutes, giving option 0.
        // A 600-second gap is 10 minutes, giving option 2. A notification after the start gives a
        // negative count, which also gives option 0.
        val minutes = (startTime - notificationTime) / 60
        return when {
            minutes <= 2L -> 0
            minutes <= 9L -> 1
            minutes <= 19L -> 2
            else -> 3
        }
    }
}
