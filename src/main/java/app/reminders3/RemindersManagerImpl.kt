/*
 * Keeps a signed-in user's reminders on a notification API. One-off reminders for broadcasts and
 * sport events are stored as notification messages, and recurring program reminders as
 * notification tags whose attribute packs a selection and an interval. Account events drive the
 * lifecycle: login registers the device, migrates legacy local reminders and runs a forced fetch,
 * and logout clears the repository. The set and remove calls first resolve the access key and fail
 * with IllegalStateException without one. On success they emit into a shared event flow, which
 * observers read directly or as a Boolean update stream.
 */
package app.reminders3

import android.os.Build
import app.extensions.logTag
import app.remind.ReminderAdded
import app.remind.ReminderEvent
import app.remind.ReminderRemoved
import app.reminders.RemindTimes
import com.torlatra.app.App
import com.torlatra.app.TvLogger
import com.torlatra.app.account.AccountManager
import com.torlatra.app.account.AccountManager.AccountManagerEvent
import com.torlatra.app.core.api.models.Message
import com.torlatra.app.core.api.models.NotificationDevicePost
import com.torlatra.app.core.api.models.NotificationDeviceResponse
import com.torlatra.app.core.api.models.NotificationMessageDelete
import com.torlatra.app.core.api.models.NotificationMessagePost
import com.torlatra.app.core.api.models.NotificationMessageResponse
import com.torlatra.app.core.api.models.NotificationTagPost
import com.torlatra.app.core.repository.NotificationsRepository
import com.torlatra.app.remind.LocalRemindRepository
import com.torlatra.app.remind.RemindManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BufferOverflow
import com.torlatra.app.core.api.models.DetailsInfo
import com.torlatra.app.core.api.models.Program
import com.torlatra.app.core.api.models.SlimBroadcast
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import io.reactivex.schedulers.Schedulers
import tags.TagSyncManager

/**
 * Implements ReminderRepository on top of the account manager, the notifications repository and
 * the legacy local store. The account manager supplies both the access key and the login/logout
 * trigger.
 */
class RemindersManagerImpl(
    private val accountManager: AccountManager,
    private val notificationsRepository: NotificationsRepository,
    // Legacy local reminders, migrated to the API on login
    private val legacyLocalRemindersManager: LocalRemindRepository
) : ReminderRepository {

    /**
     * With replay 1, a new collector receives the last event at once. With extra capacity 10 and
     * DROP_OLDEST, emit never suspends: a slow collector loses its oldest pending events instead
     * of blocking the set and remove calls.
     */
    private val events = MutableSharedFlow<ReminderEvent>(
        replay = 1,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * A read-only view is handed to observers, so only this class can emit.
     */
    private val eventsFlow = events.asSharedFlow()

    // Selection types for device setup (Default + ULF)
    private val selectionTypes: List<Target> = listOf(Target.DefaultTarget, Target.UlfTarget)

    /**
     * Subscribes once, at construction, and for the object's lifetime. Login work runs in a
     * GlobalScope coroutine so that the suspend calls can be made from the Rx callback. Within
     * that coroutine the order is registration, then migration, then fetch. A failed registration
     * is only logged, and migration still runs.
     */
    init {
        // Observe account changes and trigger sync
        accountManager.getAccountEvents()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe { event ->
                when (event) {
                    is AccountManagerEvent.LoggedIn -> {
                        // Register device and migrate local reminders when user logs in
                        GlobalScope.launch {
                            // Posts the device setup with the active account's access key, which
                            // exists at this point since the event is LoggedIn.
                            getNotificationDevice()
                                .onSuccess {
                                    TvLogger.logDebug(logTag(), "RemindersManager: Device registered successfully")
                                }
                                .onFailure { error ->
                                    TvLogger.logWarning(logTag(), "RemindersManager: Device registration failed: ${error.message}")
                                }
                            // Migrate local reminders after device registration
                            migrateLocalReminders()
                            // Forced fetch of both messages and tags; the returned list is
                            // discarded here.
                            getReminders(force = true)
                            TvLogger.logDebug(logTag(), "RemindersManager: Reminders synced on login")
                        }
                    }
                    is AccountManagerEvent.LoggedOut -> {
                        // Runs directly on the Rx io thread, because clearReminders is not a
                        // suspend function; no ReminderRemoved events are emitted for the cleared
                        // data.
                        clearReminders()
                        TvLogger.logDebug(logTag(), "RemindersManager: Reminders cleared on logout")
                    }
                    else -> { /* ignore */ }
                }
            }
    }

    /**
     * Migrate local reminders to the API.
     * Creates real API reminders for existing local reminders.
     */
    private suspend fun migrateLocalReminders() {
        // Every exception is caught and logged, so a broken legacy store cannot stop the forced
        // fetch that follows in the login coroutine.
        try {
            val localBroadcasts = legacyLocalRemindersManager.getBroadcasts().toList()

            // An empty local store ends migration after a single log line.
            if (localBroadcasts.isEmpty()) {
                TvLogger.logDebug(logTag(), "RemindersManager: No local reminders to migrate")
                return
            }

            TvLogger.logDebug(logTag(), "RemindersManager: Migrating ${localBroadcasts.size} local reminders to API")

            // Create new reminder messages for each local reminder
            localBroadcasts.forEach { broadcast ->
                val notificationTime = RemindTimes.getReminderTimeMillis(broadcast, legacyLocalRemindersManager.getRemindType(broadcast)) / 1_000
                // The remind time in milliseconds is turned into seconds by integer division, e.g.
                // 1_700_000_000_500 becomes 1_700_000_000. Because the called method replaces an
                // existing API reminder for the same broadcast, repeated logins replace entries
                // rather than adding duplicates. Each broadcast is handled on its own, so one
                // failure does not stop the rest.
                getNotificationMessageForBroadcast(notificationTime, broadcast.id)
                    .onSuccess {
                        legacyLocalRemindersManager.addRemind(broadcast, RemindManager.EmptyRemindCallback())
                        TvLogger.logDebug(logTag(), "RemindersManager: Migrated reminder for broadcast ${broadcast.id}")
                    }
                    .onFailure { error ->
                        TvLogger.logWarning(logTag(), "RemindersManager: Failed to migrate reminder for broadcast ${broadcast.id}: ${error.message}")
                    }
            }
        } catch (e: Exception) {
            TvLogger.logWarning(logTag(), "RemindersManager: Error migrating local reminders: ${e.message}")
        }
    }

    /**
     * The active account's access key serves as the user id. It is null when no account is active,
     * which the callers turn into a "Not logged in" failure or an empty list.
     */
    private fun getUserId(): String? = accountManager.getActiveAccount()?.accessKey

    /**
     * Get the device type for API calls.
     */
    private fun getDeviceType(): String = TagSyncManager.getDeviceType()

    /**
     * Get the selection types to send during device setup.
     * Always returns DEFAULT + ULF.
     */
    fun getSelectionTypes(): List<Target> = selectionTypes

    override fun observeReminders(): SharedFlow<ReminderEvent> = this.eventsFlow

    /**
     * Maps each event to whether it concerns a recurring reminder. An added event yields its
     * isRecurring flag, which setReminderForProgram sets to true. A removal yields true only for
     * ProgramType, so removing a broadcast or sport event reminder gives false.
     */
    override val reminderUpdates: Flow<Boolean> = eventsFlow.map { event ->
        when (event) {
            is ReminderAdded -> event.isRecurring
            is ReminderRemoved -> event.type == ReminderType.ProgramType
            else -> false
        }
    }

    /**
     * Delegates to remindersOf with the broadcasts listed in the details.
     */
    override suspend fun getBroadcastReminders(detailsInfo: DetailsInfo, force: Boolean): List<BroadcastReminder> =
        remindersOf(detailsInfo.broadcasts, force)

    /**
     * Delegates to remindersOf with the program's upcoming broadcasts.
     */
    override suspend fun getProgramReminders(program: Program, force: Boolean): List<BroadcastReminder> =
        remindersOf(program.upcomingBroadcasts, force)

    /** The broadcast reminders among [broadcasts], paired with each broadcast's start. */
    private suspend fun remindersOf(broadcasts: List<SlimBroadcast>, force: Boolean): List<BroadcastReminder> {
        // Single reminders are fetched once and indexed by id, so each broadcast lookup is a map
        // access. For a duplicate id, associateBy keeps the last entry.
        val reminders = getSingleReminders(force)
            .filter { it.type == ReminderType.BroadcastType.value }
            .associateBy { it.id }
        // The output follows the input order and drops broadcasts without a reminder: for
        // broadcasts A, B and C, with reminders on C and A, the result is A then C.
        return broadcasts.mapNotNull { broadcast ->
            reminders[broadcast.id]?.let { BroadcastReminder(broadcast.id, broadcast.startTime, it.notificationTime) }
        }
    }

    /**
     * The tag to delete is rebuilt from a forced read of the existing reminder.
     */
    override suspend fun removeReminderForProgram(programId: Int): Result<Message> {
        val userId = getUserId() ?: return Result.failure(IllegalStateException("Not logged in"))
        val reminder = getReminderForProgram(programId = programId, force = true)
            ?: return Result.failure(IllegalStateException("No reminder found for programId=$programId"))

        // The attribute uses the same "selection_minutes" form that setReminderForProgram writes,
        // e.g. selection value "all" with 15 minutes gives "all_15", so that the deletion matches
        // the stored tag.
        val notificationTagPost = NotificationTagPost(
            type = reminder.type,
            value = reminder.id,
            attribute = "${reminder.selection.value}_${reminder.interval.minutes}",
            accessKey = userId,
            airshipChannelId = getDeviceType()
        )

        // The event always has showNotification set to true; this method has no notify parameter.
        return notificationsRepository.deleteTag(notificationTagPost).onSuccess {
            events.emit(
                ReminderRemoved(id = programId.toString(), type = ReminderType.ProgramType, showNotification = true)
            )
        }
    }

    /**
     * Builds a device setup post and returns the repository's result. The access key may be null
     * here, and appCapabilities is the two selection types' values joined by a comma.
     */
    override suspend fun getNotificationDevice(): Result<NotificationDeviceResponse> {
        val deviceSetup = NotificationDevicePost(
            airshipChannelId = getDeviceType(),
            deviceName = "${Build.MANUFACTURER} ${Build.MODEL}",
            devicePlatform = "android",
            appVersion = App.configValue.appVersionName,
            appCapabilities = getSelectionTypes().joinToString(",") { it.value },
            accessKey = getUserId()
        )
        return notificationsRepository.setupDevice(deviceSetup)
    }

    override suspend fun getReminderForBroadcast(
        broadcastId: String,
        force: Boolean
    ): Reminder.Single? {
        // A linear scan over all single reminders, matching both the type and the id, so a sport
        // event id equal to a broadcast id is not confused with it.
        return getSingleReminders(force).firstOrNull {
            it.type == ReminderType.BroadcastType.value && it.id == broadcastId
        }
    }
    override suspend fun getNotificationMessageForBroadcast(
        notificationTime: Long,
        broadcastId: String
    ): Result<NotificationMessageResponse> {
        val userId = getUserId() ?: return Result.failure(IllegalStateException("Not logged in"))

        // An existing reminder for the broadcast is removed first, so the new time replaces the
        // old one. The removal result is not checked, and creation is attempted either way.
        getReminderForBroadcast(broadcastId = broadcastId, force = true)?.run {
            removeReminderForBroadcast(broadcastId = broadcastId)
        }

        // A null welleNiaEventId marks the message as a broadcast reminder; getSingleReminders
        // later classifies messages by which id is set.
        val notificationMessage = NotificationMessagePost(
            accessKey = userId,
            notificationTime = notificationTime,
            broadcastId = broadcastId,
            welleNiaEventId = null
        )
        return notificationsRepository.createMessage(
            message = notificationMessage
        ).onSuccess {
            // The added event carries the notification time in the same unit the caller passed in.
            events.emit(
                ReminderAdded(id = broadcastId, type = ReminderType.BroadcastType, notificationTime = notificationTime)
            )
        }
    }


    /**
     * Same lookup as for broadcasts, filtered on SportEventType.
     */
    override suspend fun getReminderForSportEvent(
        welleNiaEventId: String,
        force: Boolean
    ): Reminder.Single? {
        return getSingleReminders(force).firstOrNull {
            it.type == ReminderType.SportEventType.value && it.id == welleNiaEventId
        }
    }

    override suspend fun getNotificationMessageForSportEvent(
        notificationTime: Long,
        welleNiaEventId: String
    ): Result<NotificationMessageResponse> {
        val userId = getUserId() ?: return Result.failure(IllegalStateException("Not logged in"))

        // The replacement order is the same as for broadcasts: remove any existing reminder, then
        // create, whatever the removal returned.
        getReminderForSportEvent(welleNiaEventId = welleNiaEventId, force = true)?.run {
            removeReminderForSportEvent(welleNiaEventId = welleNiaEventId)
        }

        // broadcastId is null, so getSingleReminders classifies this message as a sport event.
        val notificationMessage = NotificationMessagePost(
            accessKey = userId,
            notificationTime = notificationTime,
            broadcastId = null,
            welleNiaEventId = welleNiaEventId
        )

        return notificationsRepository.createMessage(
            message = notificationMessage
        ).onSuccess {
            events.emit(
                ReminderAdded(id = welleNiaEventId, type = ReminderType.SportEventType, notificationTime = notificationTime)
            )
        }
    }
    override suspend fun removeReminderForSportEvent(welleNiaEventId: String, notify: Boolean): Result<Message> {
        TvLogger.logInfo("reminders2", "notify: $notify")
        val userId = getUserId() ?: return Result.failure(IllegalStateException("Not logged in"))
        val reminder = getReminderForSportEvent(welleNiaEventId = welleNiaEventId, force = true)
            ?: return Result.failure(IllegalStateException("No reminder found for welleNiaEventId=$welleNiaEventId"))

        val notificationMessageDelete = NotificationMessageDelete(
            accessKey = userId,
            notificationId = reminder.notificationId.toInt()
        )

        // The deletion result goes back to the caller unchanged. notify only decides whether a
        // ReminderRemoved event is emitted, and only after a successful deletion.
        val result = notificationsRepository.deleteMessage(notificationMessageDelete)

        // Only emit event on success when notify is true
        if (notify && result.isSuccess) {
            events.emit(
                ReminderRemoved(id = welleNiaEventId, type = ReminderType.SportEventType, showNotification = notify)
            )
        }

        return result
    }

    override suspend fun getReminderForProgram(
        programId: Int,
        force: Boolean
    ): Reminder.Recurring? {
        // Only the id is compared, because getRecurringReminders fetches ProgramType tags only.
        return getRecurringReminders(force).firstOrNull {
            // Program ids are compared as strings, e.g. programId 42 matches the tag value "42".
            it.id == programId.toString()
        }
    }

    override suspend fun setReminderForProgram(
        programId: Int,
        selection: Selection,
        interval: Interval
    ): Result<Message> {
        val userId = getUserId() ?: return Result.failure(IllegalStateException("Not logged in"))

        // An existing tag for the program is deleted first; that deletion emits its own
        // ReminderRemoved event before the ReminderAdded emitted below.
        getReminderForProgram(programId = programId, force = true)?.run {
            removeReminderForProgram(programId = programId)
        }

        // Selection and interval are packed into one attribute string, which getRecurringReminders
        // splits apart again at the first underscore.
        val notificationTag = NotificationTagPost(
            type = ReminderType.ProgramType.value,
            value = programId.toString(),
            attribute = "${selection.value}_${interval.minutes}",
            accessKey = userId,
            airshipChannelId = getDeviceType()
        )

        return notificationsRepository.insertTag(
            tag = notificationTag
        ).onSuccess {
            events.emit(
                ReminderAdded(id = programId.toString(), type = ReminderType.ProgramType, isRecurring = true)
            )
        }
    }
    /**
     * Single reminders come first in the result, then recurring ones. Each fetch turns a failure
     * into an empty list, so one kind can be missing while the other is present.
     */
    override suspend fun getReminders(force: Boolean): List<Reminder> {
        val singleReminders: List<Reminder> = getSingleReminders(force = force)
        val recurringReminders: List<Reminder> = getRecurringReminders(force = force)
        return singleReminders + recurringReminders
    }

    override suspend fun removeReminderForBroadcast(
        broadcastId: String,
        notify: Boolean
    ): Result<Message> {
        TvLogger.logInfo("reminders2", "notify: $notify")
        val userId = getUserId() ?: return Result.failure(IllegalStateException("Not logged in"))
        // force = true so the message to delete is read from fresh data and not from the cache,
        // which predates a reminder set since.
        val reminder = getReminderForBroadcast(broadcastId = broadcastId, force = true)
            ?: return Result.failure(IllegalStateException("No reminder found for broadcastId=$broadcastId"))
        val notificationMessageDelete = NotificationMessageDelete(
            accessKey = userId,
            notificationId = reminder.notificationId.toInt()
        )

        val result = notificationsRepository.deleteMessage(notificationMessageDelete)

        // Only emit event on success when notify is true
        if (notify && result.isSuccess) {
            events.emit(
                ReminderRemoved(id = broadcastId, type = ReminderType.BroadcastType, showNotification = notify)
            )
        }

        return result
    }

    /**
     * With no access key the repository is not called at all. A repository failure becomes an
     * empty list, so callers cannot tell an error from having no reminders.
     */
    suspend fun getRecurringReminders(force: Boolean): List<Reminder.Recurring> {
        val tags = notificationsRepository.getAllTags(
            accessKey = getUserId() ?: return emptyList(),
            channelId = getDeviceType(),
            type = ReminderType.ProgramType.value,
            force = force
        ).getOrElse { exception ->
            emptyList()
        }

        return tags.map {
            // An attribute "all_15" gives the modifier "all" and interval 15. With no underscore,
            // both substrings return the whole string, so "all" gives the modifier "all" and
            // interval 0. A null attribute gives an empty modifier, read as "all", with interval
            // 0.
            val modifier = it.attribute?.substringBefore("_") ?: ""
            val interval = it.attribute?.substringAfter("_")?.toLongOrNull() ?: 0L

            Reminder.Recurring(
                type = it.type,
                id = it.value,
                selection = Selection.fromValue(modifier.ifEmpty { "all" }),
                interval = Interval.ofMinutes(interval),
            )
        }

    }

    /**
     * Delegates to the repository's clear call.
     */
    fun clearReminders() {
        notificationsRepository.clear()
    }

    /**
     * A missing access key or a failed message fetch yields an empty list, as in
     * getRecurringReminders.
     */
    suspend fun getSingleReminders(force: Boolean): List<Reminder.Single> {
        val tags = notificationsRepository.getAllMessages(
            accessKey = getUserId() ?: return emptyList(),
            force = force
        ).getOrElse { exception ->
            emptyList()
        }

        // When a message has both ids, broadcastId wins and the message counts as a broadcast
        // reminder. A message with neither id is dropped.
        return tags.mapNotNull { reminder ->
            // Extract targetId and type from the reminder response
            val (type, targetId) = when {
                reminder.broadcastId != null ->
                    ReminderType.BroadcastType.value to reminder.broadcastId

                reminder.welleNiaEventId != null ->
                    ReminderType.SportEventType.value to reminder.welleNiaEventId

                else ->
                    return@mapNotNull null  // Skip reminders with neither broadcast nor sport event
            }

            // notificationId is kept so that the remove methods can address the message for
            // deletion.
            Reminder.Single(
                type = type,
                id = targetId,
                notificationId = reminder.notificationId,
                notificationMessage = reminder.notificationMessage,
                notificationTime = reminder.notificationTime,
                createdAt = reminder.createdAt
            )
        }
    }

}
