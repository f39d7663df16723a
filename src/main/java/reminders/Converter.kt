/*
 * Maps a broadcast and the chosen remind time index onto one stored reminder entity, and passes
 * deletion by broadcast id and full reads straight through to the store.
 */
package reminders

import app.broadcast.store.ReminderStore
import app.data.model.ReminderEntity
import com.torlatra.app.api.v2.models.Broadcast

/**
 * The local reminders table (SettingsModule's reminders settings database): turns a broadcast and
 * its remind time into the stored ReminderEntity, and reads and deletes them through [store].
 */
class Converter(private val store: ReminderStore) {

    fun insert(broadcast: Broadcast, remindTimeIndex: Int) {
        // Without a channel its name becomes an empty string and its id and logo id become 0; a
        // missing schedule date or landscape image likewise becomes an empty string or 0.
        val channel = broadcast.channel
        store.addReminder(
            ReminderEntity(
                broadcastId = broadcast.id,
                programId = broadcast.programId.toString(),
                title = broadcast.title,
                startTime = broadcast.startTime,
                endTime = broadcast.endTime,
                startTimeTs = broadcast.startTimeInMillis,
                date = broadcast.scheduleDate ?: "",
                channelName = channel?.name ?: "",
                channelId = channel?.id ?: 0,
                isReplay = broadcast.isReplay,
                imageCollectionId = channel?.logoId ?: 0,
                landscapeImageId = broadcast.landscapeImage?.id ?: 0,
                remindTimeIndex = remindTimeIndex,
                startTimeUnix = broadcast.startTimeUnix,
                endTimeUnix = broadcast.endTimeUnix
            )
        )
    }

    fun delete(broadcastId: String) = store.cancelReminder(broadcastId)

    /**
     * Returns the store's list as it is, with no filtering or sorting here.
     */
    fun all(): List<ReminderEntity> = store.reminders
}
