package app.remind

import app.reminders3.ReminderType

/**
 * A reminder was removed; showNotification has no default, so callers must always decide.
 */
data class Removed(
    val id: String,
    val type: ReminderType,
    val showNotification: Boolean,
) : ReminderEvent()
