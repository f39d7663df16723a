package app.reminders3

import app.remind.ReminderEvent
import com.torlatra.app.core.api.models.Message
import com.torlatra.app.core.api.models.NotificationDeviceResponse
import com.torlatra.app.core.api.models.NotificationMessageResponse
import com.torlatra.app.core.api.models.DetailsInfo
import com.torlatra.app.core.api.models.Program
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Defines the reminder operations used by callers. Program reminders are `Recurring` and are set
 * with a `Selection` and an `Interval`. Broadcast and sport-event reminders are `Single` and are
 * only read or removed through this interface. Reads take a `force` flag, and changes return a
 * `kotlin.Result` wrapping a `Message`. Changes can be followed through `observeReminders` and
 * `reminderUpdates`.
 */
interface ReminderRepository {

    suspend fun getReminders(force: Boolean): List<Reminder>

    fun observeReminders(): SharedFlow<ReminderEvent>

    /** For each reminder added or removed, whether it was a recurring (program) reminder. */
    val reminderUpdates: Flow<Boolean>

    /** The reminders set on the broadcasts that [detailsInfo] lists. */
    suspend fun getBroadcastReminders(detailsInfo: DetailsInfo, force: Boolean): List<BroadcastReminder>

    /** The reminders set on the upcoming broadcasts of [program]. */
    suspend fun getProgramReminders(program: Program, force: Boolean): List<BroadcastReminder>

    suspend fun getReminderForProgram(programId: Int, force: Boolean): Reminder.Recurring?

    suspend fun setReminderForProgram(
        programId: Int,
        selection: Selection,
        interval: Interval
    ): kotlin.Result<Message>

    suspend fun removeReminderForProgram(programId: Int): kotlin.Result<Message>

    /**
     * `force` defaults to false, so callers that omit it get the non-forced read.
     */
    suspend fun getReminderForBroadcast(
        broadcastId: String,
        force: Boolean = false
    ): Reminder.Single?

    suspend fun removeReminderForBroadcast(
        broadcastId: String,
        notify: Boolean = false
    ): kotlin.Result<Message>

    suspend fun getReminderForSportEvent(
        welleNiaEventId : String,
        force: Boolean = false
    ): Reminder.Single?

    suspend fun removeReminderForSportEvent(
        welleNiaEventId : String,
        notify: Boolean = false
    ): kotlin.Result<Message>

    /**
     * These lookups return `kotlin.Result`, so callers check for failure on the returned value
     * rather than expecting one shape of response.
     */
    suspend fun getNotificationDevice(): kotlin.Result<NotificationDeviceResponse>
    suspend fun getNotificationMessageForBroadcast(
        notificationTime: Long,
        broadcastId: String
    ): kotlin.Result<NotificationMessageResponse>
    suspend fun getNotificationMessageForSportEvent(
        notificationTime: Long,
        welleNiaEventId: String
    ): kotlin.Result<NotificationMessageResponse>
}
