/*
 * Adapts ReminderRepository for the sport event screen by turning each stored reminder into an id
 * and the option index that BroadcastReminder.optionIndex computes. Broadcast reminders come from
 * the repository's records. A sport event's start time comes from detailsInfo's dalvoTix event
 * time instead. The force flag is passed straight through to the repository.
 */
package app.reminders3

import com.torlatra.app.core.api.models.DetailsInfo
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

/**
 * The sport event screen's view of the reminders: for each broadcast or sport event that has a
 * reminder, the remind-time option it was set with.
 */
class RemindManager @Inject constructor(private val repository: ReminderRepository) {

    /** For each reminder added or removed, whether it was a recurring (program) reminder. */
    fun reminderUpdates(): Flow<Boolean> = repository.reminderUpdates

    /** Broadcast id to remind-time option, for the broadcasts [detailsInfo] lists. */
    suspend fun getBroadcastReminders(detailsInfo: DetailsInfo, force: Boolean): Map<String, Int> =
        repository.getBroadcastReminders(detailsInfo, force).associate { it.broadcastId to it.optionIndex() }

    /** The sport event's id to its remind-time option, or nothing when it has no reminder. */
    suspend fun getSportEventReminders(detailsInfo: DetailsInfo, welleNiaEventId: String, force: Boolean): Map<String, Int> {
        // A missing reminder and a missing event time both end in an empty map, so the event then
        // shows no option.
        val reminder = repository.getReminderForSportEvent(welleNiaEventId, force) ?: return emptyMap()
        val start = detailsInfo.dalvoTix?.eventTime ?: return emptyMap()
        // The event's own id is reused as the broadcast id only to compute the option. For
        // example, an event at 10000 with its notification at 9400 is 10 minutes early and maps to
        // 2.
        return mapOf(welleNiaEventId to BroadcastReminder(welleNiaEventId, start, reminder.notificationTime).optionIndex())
    }
}
