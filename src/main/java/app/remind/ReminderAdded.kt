/*
 * Event for a reminder being set, with an optional notification time and a recurrence flag.
 */
package app.remind

import app.reminders3.ReminderType

data class ReminderAdded(
    val id: String,
    val type: ReminderType,
    val notificationTime: Long? = null,
    val isRecurring: Boolean = false,
) : ReminderEvent()
