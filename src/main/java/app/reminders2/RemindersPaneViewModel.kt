/*
 * Backs a reminder pane: it holds one RemindersPaneUiState, publishes every change through
 * uiState, and turns the pane's clicks into reminder scheduling or removal on ReminderRepository.
 * setReminder must be called first, because it fills in the event's id, type, times and text and
 * installs the click callbacks that lead to the private handlers. Those handlers copy the state,
 * push the copy, then launch repository work in externalScope using values read from the state at
 * call time. After a single reminder is chosen, the pane may show a calendar dialog whose buttons
 * end in addToCalendar or dismissCalendarDialog.
 */
package app.reminders2

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs2.AppPrefs
import app.remind.ReminderAction
import app.remind.ReminderTime
import app.reminders3.Interval
import app.reminders3.ReminderRepository
import app.reminders3.ReminderType
import app.reminders3.Selection
import app.util2.TimeFormatter
import com.torlatra.app.App
import com.torlatra.app.StringIds
import com.torlatra.app.TvLogger
import com.torlatra.app.account.AccountManager
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import reminders.RemindersPaneUiState

/**
 * The constructor's analytics and accountManager are stored but not read by any code in this
 * class.
 */
@Suppress("UNUSED_PARAMETER")
internal class RemindersPaneViewModel(
    val manager: ReminderRepository,
    private val analytics: ReminderAction,
    private val accountManager: AccountManager,
    private val externalScope: CoroutineScope
) : ViewModel() {
    /**
     * Set on each setReminder call and kept afterwards; the calendar dialog, its preference and
     * addToCalendar are all skipped while it is null.
     */
    private var context: Context? = null

    /**
     * Plain copy of the latest state, read by every handler's copy(); updateState keeps it equal
     * to mutableState.value.
     */
    private var state = RemindersPaneUiState()
    private val mutableState = MutableStateFlow(state)
    val uiState: StateFlow<RemindersPaneUiState> = mutableState

    /**
     * The one-slot extra buffer lets tryEmit return without suspending; with no subscriber the
     * emission is simply dropped.
     */
    private val refreshEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val refreshEventFlow = refreshEvents.asSharedFlow()

    private fun updateState(value: RemindersPaneUiState) {
        state = value
        mutableState.value = value
    }

    /**
     * Stores the chosen time, signals a refresh, schedules the notification, then may raise the
     * calendar dialog.
     */
    private fun updateReminderTime(reminderTime: ReminderTime) {
        updateState(state.copy(selectedSingleReminder = reminderTime))

        // Notification time in seconds, 0 when no reminder is set
        val time = when (reminderTime) {
            // startTime is in seconds, so the offsets are seconds: a start of 1,000,000 with
            // FifteenMinutes gives 1,000,000 - 900 = 999,100.
            ReminderTime.AtStart -> state.startTime
            ReminderTime.FiveMinutes -> state.startTime - 300
            ReminderTime.FifteenMinutes -> state.startTime - 900
            ReminderTime.ThirtyMinutes -> state.startTime - 1800
            ReminderTime.NoReminder -> 0L
        }

        refreshEvents.tryEmit(Unit)

        scheduleNotification(state.type, time)

        // Offer to add this event to users calendar
        context?.let { ctx ->

            if (state.type == ReminderType.BroadcastType || state.type == ReminderType.SportEventType) {
                if (state.title != null && state.endTime != null) {
                    // The dialog is offered only while this preference is unset or true;
                    // dismissCalendarDialog stores false.
                    if (AppPrefs.getBoolean(ctx, "show-calendar-dialog", true)) {
                        updateState(state.copy(showCalendarDialog = true))
                    }
                }
            }
        }
    }

    /**
     * Index -1, and any value above 3, maps to NoReminder.
     */
    private fun reminderTimeFromIndex(previousReminder: Int): ReminderTime {
        return when (previousReminder) {
            0 -> ReminderTime.AtStart
            1 -> ReminderTime.FiveMinutes
            2 -> ReminderTime.FifteenMinutes
            3 -> ReminderTime.ThirtyMinutes
            else -> ReminderTime.NoReminder
        }
    }

    /**
     * A null interval, as when no recurring reminder exists, also falls through to NoReminder.
     */
    private fun reminderTimeFromMinutes(interval: Long?): ReminderTime {
        return when (interval) {
            0L -> ReminderTime.AtStart
            5L -> ReminderTime.FiveMinutes
            15L -> ReminderTime.FifteenMinutes
            30L -> ReminderTime.ThirtyMinutes
            else -> ReminderTime.NoReminder
        }
    }

    /**
     * Returns the reminder times that still fit before the event; the input is in epoch seconds.
     */
    private fun availableReminderTimes(eventStartTimeSeconds: Long): List<ReminderTime> {
        // Start time in milliseconds
        val time = eventStartTimeSeconds * 1000

        // Time from now until event starts, in minutes, *add extra 10seconds to be ok to the start time*
        val taskDuration = time - System.currentTimeMillis() + 10000
        // Integer division rounds down: 20 minutes left gives 1,200,000 + 10,000 = 1,210,000 ms
        // and 20 whole minutes, so only times with minutes of at most 20 are kept.
        val timeLeftInMinutes = (taskDuration / 60000)

        val times = listOf(
            ReminderTime.AtStart,
            ReminderTime.FiveMinutes,
            ReminderTime.FifteenMinutes,
            ReminderTime.ThirtyMinutes
        )

        // Thanks to the 10-second grace, an event that began 8 seconds ago still yields 2,000 ms
        // and the zero-minute entries; only after 10 seconds is the list empty.
        if (taskDuration < 0) {
            return emptyList()
        }

        return times.filter { ReminderTime -> ReminderTime.minutes <= timeLeftInMinutes }
    }

    private fun onReminderToggled(checked: Boolean) {
        if (checked) {
            // Default to five minutes before start when enabling
            updateState(
                state.copy(
                    selectedRecurringSelection = Selection.NewSelection,
                    selectedRecurringTime = ReminderTime.FiveMinutes
                )
            )
            // The 0L time is not used for ProgramType; scheduleNotification builds the recurring
            // reminder from the state just written.
            scheduleNotification(ReminderType.ProgramType, 0L)
        } else {
            updateState(
                state.copy(
                    selectedRecurringSelection = null,
                    selectedRecurringTime = null
                )
            )

            // The notify flag is not passed on for ProgramType, so false and true act the same
            // here.
            cancelReminder(ReminderType.ProgramType, false)
        }
    }

    private fun applySelection(selection: Selection) {
        updateState(state.copy(selectedRecurringSelection = selection))
        scheduleNotification(ReminderType.ProgramType, 0L)
    }

    private fun applyReminderTime(time: ReminderTime) {
        // Only used when clicked
        updateState(state.copy(selectedRecurringTime = time))
        scheduleNotification(ReminderType.ProgramType, 0L)
    }

    private fun clearReminderTime() {
        // Only used when clicked
        updateState(state.copy(selectedSingleReminder = ReminderTime.NoReminder))
        // Passing true asks the repository to notify on removal, unlike switching off the
        // recurring toggle.
        cancelReminder(state.type, true)
    }

    private fun loadRecurringReminder(programId: Int) {
        // Runs off the main thread, so updateState here may race with handlers triggered from the
        // pane.
        viewModelScope.launch(Dispatchers.Default) {

            val reminderForProgram = async { manager.getReminderForProgram(programId, true) }
            // The async is awaited at once, so the lookup is effectively sequential.
            val reminderForProgramId = reminderForProgram.await()

            var interval: Interval? = null
            var selection: Selection? = null

            reminderForProgramId?.let { reminder ->
                interval = reminder.interval
                selection = reminder.selection
            }

            // With no stored reminder both fields end up null and the time becomes NoReminder;
            // copy() reads state as it is now, not as it was at launch.
            updateState(
                state.copy(
                    selectedRecurringSelection = selection,
                    selectedRecurringTime = reminderTimeFromMinutes(interval?.minutes)
                )
            )
        }
    }

    /**
     * Reads the state fields before launching so later state changes cannot alter the work already
     * queued.
     */
    private fun scheduleNotification(type: ReminderType, notificationTime: Long) {
        val id = state.id
        val programId = state.programId
        val selection = state.selectedRecurringSelection
        val interval = state.selectedRecurringTime?.let { Interval.ofMinutes(it.minutes.toLong()) }

        // externalScope rather than viewModelScope, so scheduling keeps running after the view
        // model is cleared.
        externalScope.launch(Dispatchers.Default) {
            try {
                when(type) {
                    ReminderType.BroadcastType -> manager.getNotificationMessageForBroadcast(notificationTime, id)
                    ReminderType.SportEventType -> manager.getNotificationMessageForSportEvent(notificationTime, id)
                    // Nothing is saved unless programId, selection and interval are all present;
                    // for example after a toggle-on, FiveMinutes becomes the interval.
                    ReminderType.ProgramType ->
                        if (programId != null && selection != null && interval != null)
                            manager.setReminderForProgram(programId, selection, interval)
                }
            } catch (e: Exception) {
                // Errors are logged and swallowed; the state already shows the selection even if
                // saving failed.
                TvLogger.logError("reminders2", "Failed to add reminder", e)
            }
        }
    }

    /**
     * Removes the reminder for the given type, using the id and programId current at call time.
     */
    private fun cancelReminder(type: ReminderType, notify: Boolean) {
        val id = state.id
        val programId = state.programId

        externalScope.launch(Dispatchers.Default) {
            try {
                // NonCancellable lets the removal finish even if externalScope is cancelled while
                // it runs.
                withContext(NonCancellable) {
                    when (type) {
                        ReminderType.BroadcastType -> manager.removeReminderForBroadcast(id, notify)
                        ReminderType.SportEventType -> manager.removeReminderForSportEvent(id, notify)
                        ReminderType.ProgramType -> manager.removeReminderForProgram(programId!!)
                    }
                }
            } catch (e: Exception) {
                // Failures while removing a reminder are ignored
            }
        }
    }

    /**
     * previousReminder is an index decoded by reminderTimeFromIndex; -1 together with a programId
     * also triggers loading the saved recurring reminder.
     */
    fun setReminder(reminderType: ReminderType, id: String, time: Long, previousReminder: Int, programId: Int?,
                    endTime: Long?, title: String?, channelName: String?, context: Context?) {
        // Replaces any context from an earlier call.
        this.context = context

        val singleReminder = reminderTimeFromIndex(previousReminder)
        updateState(
            state.copy(
                id = id,
                programId = programId,
                type = reminderType,
                availableTimes = availableReminderTimes(time),
                startTime = time,
                endTime = endTime,
                title = title,
                channelName = channelName,
                selectedSingleReminder = singleReminder,

                onSingleReminderClick = { reminderTime -> updateReminderTime(reminderTime) },
                onSingleReminderRemoveClick = { clearReminderTime() },
                onRecurringReminderClick = { checked -> onReminderToggled(checked) },
                onRecurringSelectionClick = { applySelection(it) },
                onRecurringTimeClick = { applyReminderTime(it) }
            )
        )

        // The load fills the recurring fields asynchronously, after the state above has already
        // been published.
        if (previousReminder == -1 && programId != null) {
            loadRecurringReminder(programId)
        }
    }

    // Clear Calendar Action
    fun clearPendingAction() {
        updateState(state.copy(showCalendarDialog = false))
    }

    /**
     * Stores the opt-out before closing the dialog, so later single-reminder choices skip the
     * dialog.
     */
    fun dismissCalendarDialog() {
        context?.let { ctx ->
            AppPrefs.putBoolean(ctx, "show-calendar-dialog", false)
        }
        updateState(state.copy(showCalendarDialog = false))
    }

    /**
     * Returns without doing anything if context, title or endTime is missing.
     */
    fun addToCalendar() {
        context?.let { ctx ->
            val title = state.title ?: return
            // Converts seconds to milliseconds for the calendar extras.
            val startTime = state.startTime * 1000
            val endTime = (state.endTime ?: return) * 1000

            // FifteenMinutes on a start of 1,000,000,000 ms gives 1,000,000,000 - 900,000 =
            // 999,100,000; AtStart and NoReminder keep the start.
            val alarmTime = when (state.selectedSingleReminder) {
                ReminderTime.FiveMinutes -> startTime - (5 * 60 * 1000)
                ReminderTime.FifteenMinutes -> startTime - (15 * 60 * 1000)
                ReminderTime.ThirtyMinutes -> startTime - (30 * 60 * 1000)
                else -> startTime
            }

            // Close dialog
            updateState(state.copy(showCalendarDialog = false))

            // The dialog is closed before this block, so a failure here leaves it closed and is
            // only logged.
            try {
                val channelName = state.channelName
                val timeString = TimeFormatter.formatHourMinute(Instant.ofEpochMilli(startTime).toEpochMilli())

                // A fixed fallback text is used when no channel name is known.
                val description = if (!channelName.isNullOrEmpty()) {
                    ctx.getString(StringIds.calendar_event_title, title, timeString, channelName)
                } else {
                    "$title b\u00f6rjar kl $timeString (listings.example)"
                }

                val intent = Intent(Intent.ACTION_EDIT).apply {
                    type = "vnd.android.cursor.item/event"
                    // The event's begin time is alarmTime, not startTime, so a chosen offset moves
                    // the event's start earlier.
                    putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, alarmTime)
                    putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
                    putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false)
                    putExtra(CalendarContract.Events.TITLE, description)
                    putExtra(CalendarContract.Events.HAS_ALARM, 1)
                }

                val chooser = Intent.createChooser(intent, App.getString3(StringIds.calendar_chooser_title))
                // NEW_TASK is needed because ctx may not be an Activity context.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ctx.startActivity(chooser)
            } catch (e: Exception) {
                TvLogger.logError("reminders", "Failed to add event to calendar", e)
            }
        }
    }
}
