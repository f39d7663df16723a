/*
 * Keeps a logged-out user's reminders by handing every call straight to the injected Converter:
 * adding stores a broadcast with its remind-time index, removing goes by broadcast id, and reading
 * returns every stored entity.
 */
package reminders

import app.data.model.ReminderEntity
import com.torlatra.app.api.v2.models.Broadcast

/** SettingsRepository names the local reminders repository so. */
typealias ProgramDetailsModule = LocalSource

/**
 * The reminders of a logged-out user, kept on the device (SettingsModule's reminders settings
 * repository): one entry a broadcast, with the index of its remind time.
 */
class LocalSource(private val database: Converter) {

    fun addReminder(broadcast: Broadcast, remindTimeIndex: Int) = database.insert(broadcast, remindTimeIndex)

    fun removeReminder(broadcastId: String) = database.delete(broadcastId)

    fun getReminders(): List<ReminderEntity> = database.all()
}
