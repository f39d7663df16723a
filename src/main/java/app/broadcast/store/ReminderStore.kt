/*
 * Declares a list of reminders that can be added to or cancelled by broadcast id.
 */
package app.broadcast.store

import app.data.model.ReminderEntity

interface ReminderStore {

    val reminders: List<ReminderEntity>

    fun cancelReminder(broadcastId: String)

    fun addReminder(reminder: ReminderEntity)
}
