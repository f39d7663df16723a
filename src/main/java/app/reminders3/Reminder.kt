package app.reminders3

/**
 * Two reminder shapes: `Recurring`, which carries a `Selection` and an `Interval`, and `Single`,
 * which carries a notification id, message and time.
 */
sealed class Reminder {
    data class Recurring(
        val type: String,
        val id: String,
        val selection: Selection,
        val interval: Interval
    ) : Reminder()

    data class Single(
        val type: String,
        val id: String,
        val notificationId: String,
        val notificationMessage: String,
        val notificationTime: Long,
        val createdAt: String
    ) : Reminder()
}
