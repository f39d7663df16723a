/*
 * Event for a reminder being cleared, with a flag for whether to show a notification.
 */
package app.remind

import app.reminders3.ReminderType

data class ReminderRemoved(
    val id: String,
    val type: ReminderType,
    val showNotification: Boolean,
) : ReminderEvent()
