package sport.details.presentation

import app.async.Async
import remoteconfig2.RemoteConfigData
import app.details.DetailsEvent
import app.details.PendingAction
import app.remind.ReminderAdded
import app.remind.ReminderEvent
import app.remind.ReminderRemoved
import app.reminders3.ReminderType
import app.sport.details.DalvoTixState
import com.torlatra.app.account.AccountManager
import com.torlatra.app.core.api.models.DetailsInfo

class DalvoTixViewModel {
    private class StateEmitCollector(private val viewModel: DalvoTixViewModel) {
        suspend fun onStateChanged(s: DalvoTixUiState) {
            val action = viewModel.pendingAction
            // When the user is still logged out and a replay was already started, Init is emitted
            // again; the pending action stays stored until an authenticated state arrives.
            if (s.user is AccountManager.AccountState.Unauthenticated && action != null && viewModel.navigationPending) {
                viewModel.mutableEvents.emit(DetailsEvent.Init())
            }
            if (s.user !is AccountManager.AccountState.Authenticated || action == null) return
            // Cleared before replaying, so a later state change cannot run the same action twice.
            viewModel.pendingAction = null
            // Init is only emitted when no replay is already marked as in progress; the flag stays
            // set until Done is emitted after the action runs.
            if (!viewModel.navigationPending) {
                viewModel.navigationPending = true
                viewModel.mutableEvents.emit(DetailsEvent.Init())
            }
            // Replays the action that was waiting for the user to log in
            when (action) {
                is PendingAction.ProgramReminder -> viewModel.toggleProgramReminderStatic(
                    action.programId,
                    action.channelId,
                    action.startTime,
                    action.title
                )
                is PendingAction.BroadcastReminder -> viewModel.toggleBroadcastReminderStatic(
                    action.channelId,
                    action.channelName,
                    action.broadcastId,
                    action.startTime,
                    action.endTime,
                    action.programId,
                    action.category
                )
                PendingAction.ReminderSheet -> viewModel.openReminderSheetStatic()
            }
            // Done is followed by clearing the flag, which lets reminder events emit their own set
            // or cleared event again.
            viewModel.mutableEvents.emit(DetailsEvent.Done())
            viewModel.navigationPending = false
        }
    }
    private class InitEventCoroutine(private val viewModel: DalvoTixViewModel) {
        suspend fun invokeSuspend() {
            viewModel.mutableEvents.emit(DetailsEvent.Refresh())
        }
    }
    private class BroadcastEventCollector(private val viewModel: DalvoTixViewModel) {
        suspend fun onReminderAction(a: ReminderEvent) {
            val added = a is ReminderAdded
            when (a) {
                is ReminderAdded -> {}
                is ReminderRemoved -> {
                    // A removal only continues when it succeeded and is a sport event or broadcast
                    // reminder; any other removal is ignored without refreshing or emitting an
                    // event.
                    if ((a.type != ReminderType.SportEventType || !a.isSuccessful) &&
                        (a.type != ReminderType.BroadcastType || !a.isSuccessful)
                    ) return
                }
            }
            // Details may still be loading; with no details, or no notification time, the
            // reminders are reloaded instead of patched locally.
            val info = viewModel.store.state.details.invoke()
            if (a is ReminderAdded) {
                val notificationTime = a.notificationTime
                if (notificationTime != null && info != null) {
                    val reminderType = a.type
                    if (reminderType == ReminderType.SportEventType) {
                        val eventTime = info.dalvoTix?.eventTime
                        if (eventTime != null) {
                            // The offset comes from the event time and the notification time, and
                            // is stored under the reminder id so the UI updates without a reload.
                            val minutesBefore = viewModel.computeReminderOffset(eventTime, notificationTime)
                            viewModel.store.setState { viewModel.withSportReminder(this, a.id, minutesBefore) }
                            viewModel.reminderTracker.onReminderAdded(info.title)
                        } else {
                            // Without an event time no offset can be computed, so the reminders
                            // are reloaded.
                            viewModel.refreshReminders()
                        }
                    } else if (reminderType == ReminderType.BroadcastType) {
                        // The main broadcast is preferred; otherwise the matching one in the list
                        val startTime = info.broadcast?.takeIf { it.id == a.id }?.startTime
                            ?: info.broadcasts.firstOrNull { s -> s.id == a.id }?.startTime
                        if (startTime != null) {
                            val minutesBefore = viewModel.computeReminderOffset(startTime, notificationTime)
                            viewModel.store.setState { viewModel.withBroadcastReminder(this, a.id, minutesBefore) }
                            viewModel.reminderTracker.onReminderAdded(info.title)
                        } else {
                            viewModel.refreshReminders()
                        }
                    } else {
                        // Added reminders of other types cannot be patched here and fall back to a
                        // reload.
                        viewModel.refreshReminders()
                    }
                } else {
                    viewModel.refreshReminders()
                }
            } else {
                // Removals always reload, as no local entry is deleted here.
                viewModel.refreshReminders()
            }
            // Skipped while a login-triggered replay is running, so a replayed reminder toggle
            // does not also raise its own set or cleared event; the replay ends with Done instead.
            if (!viewModel.navigationPending) {
                viewModel.mutableEvents.emit(
                    if (added) DetailsEvent.ReminderSet() else DetailsEvent.ReminderCleared()
                )
            }
        }
    }
    private class BroadcastRemindCoroutine(private val viewModel: DalvoTixViewModel) {
        suspend fun invokeSuspend() {
            viewModel.mutableEvents.emit(DetailsEvent.Remind())
        }
    }
    private class BroadcastsRemindersLoader(
        private val viewModel: DalvoTixViewModel,
        private val info: DetailsInfo,
        private val forceUpdate: Boolean
    ) {
        // Maps each broadcast id to its reminder offset, or -1 when no reminder is set
        suspend fun invokeSuspend(): Map<String, Int> = buildList {
            // The main broadcast is listed first; if the same id is also in the list, the later
            // entry wins in associate, and both have the same reminder lookup.
            info.broadcast?.let { add(it.id to it.startTime) }
            // Each broadcast triggers its own repository lookup, run one after another.
            for (broadcast in info.broadcasts) {
                add(broadcast.id to broadcast.startTime)
            }
        }.associate { (id, startTime) ->
            id to (viewModel.reminderRepository.getBroadcastReminder(id, forceUpdate)
                ?.let { viewModel.computeReminderOffset(startTime, it.notificationTime) } ?: -1)
        }
    }
    private class SportEventRemindersLoader(
        private val viewModel: DalvoTixViewModel,
        private val info: DetailsInfo,
        private val eventId: String,
        private val forceUpdate: Boolean
    ) {
        // Maps the event id to its reminder offset, or -1 when no reminder is set
        suspend fun invokeSuspend(): Map<String, Int> =
            (info.dalvoTix?.let { listOf(eventId to it.eventTime) } ?: emptyList())
                .associate { (id, eventTime) ->
                    id to (viewModel.reminderRepository.getSportEventReminder(id, forceUpdate)
                        ?.let { viewModel.computeReminderOffset(eventTime, it.notificationTime) } ?: -1)
                }
    }
    private class DetailsUiStateCombiner6 {
        fun apply(
            account: AccountManager.AccountState,
            details: DetailsData,
            remoteConfig: RemoteConfigData,
            firstResult: Async<*>,
            secondResult: Async<*>,
            items: List<Any>
        ) = StateBundle(account, details, remoteConfig, firstResult, secondResult, items)
    }
    private class DetailsContentCombiner5 {
        fun apply(
            info: DetailsInfo,
            items: List<Any>,
            sportEventReminders: Map<String, Int>,
            broadcastReminders: Map<String, Int>,
            extraItems: List<Any>
        ) = DetailsData(info, items, sportEventReminders, broadcastReminders, extraItems)
    }
    private fun withSportReminder(
        state: DalvoTixState,
        id: String,
        minutesBefore: Int
    ): DalvoTixState {
        // A state not yet loaded is treated as an empty map, so the first patch yields a Success
        // holding only this reminder; an existing entry with the same id is replaced.
        val reminders = state.sportEventReminders.invoke() ?: emptyMap()
        return state.copy(sportEventReminders = Async.Success(reminders + (id to minutesBefore)))
    }
    private fun withBroadcastReminder(
        state: DalvoTixState,
        id: String,
        minutesBefore: Int
    ): DalvoTixState {
        // Same as the sport case: not yet loaded means empty, and a repeated id overwrites its
        // earlier offset.
        val reminders = state.broadcastReminders.invoke() ?: emptyMap()
        return state.copy(broadcastReminders = Async.Success(reminders + (id to minutesBefore)))
    }
}
