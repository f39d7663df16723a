package reminders

import app.remind.ReminderTime
import app.reminders3.ReminderType
import app.reminders3.Selection

/**
 * A uiState for the reminders pane.
 *
 * @param isLoading true while the details are loading
 * @param error the error that occurred, if any
 * @param id the id of the reminder
 * @param title the title, if known
 * @param channelName the name of the channel, if known
 * @param type the type of the reminder
 * @param startTime the start time
 * @param endTime the end time, if known
 * @param programId the id of the program, if known
 * @param selectedSingleReminder the selected single reminder time
 * @param availableTimes a list of ReminderTimes that are available as choices
 * @param onSingleReminderClick event handler called when the user selects a single reminder
 * @param onSingleReminderRemoveClick event handler called when the user removes a single reminder
 * @param onRecurringReminderClick event handler called when the user selects a recurring reminder
 * @param selectedRecurringSelection the current selection for the recurring reminder
 * @param onRecurringSelectionClick called when the user selects a recurring reminder selection
 * @param selectedRecurringTime the selected time for the recurring reminder
 * @param onRecurringTimeClick called when the user selects a recurring reminder time
 * @param showCalendarDialog whether the calendar dialog is shown
 */
data class RemindersPaneUiState(
    val isLoading: Boolean = false,
    val error: Throwable? = null,

    // program info
    val id: String = "",
    val programId: Int? = null,
    val type: ReminderType = ReminderType.BroadcastType,
    val availableTimes: List<ReminderTime> = listOf(),
    val startTime: Long = 0L,
    val endTime: Long? = null,
    val title: String? = null,
    val channelName: String? = null,


    val selectedSingleReminder: ReminderTime? = ReminderTime.NoReminder,
    val onSingleReminderClick: (ReminderTime) -> Unit = ::ignoreSingleReminder,
    val onSingleReminderRemoveClick: () -> Unit = ::emptyAction,

    val onRecurringReminderClick: (Boolean) -> Unit = ::ignoreRecurringReminder,
    val selectedRecurringSelection: Selection? = null,
    val onRecurringSelectionClick: (Selection) -> Unit = ::ignoreRecurringSelection,
    val selectedRecurringTime: ReminderTime? = null,
    val onRecurringTimeClick: (ReminderTime) -> Unit = ::ignoreRecurringTime,

    val showCalendarDialog: Boolean = false
) {
    /**
     * These no-op handlers are the default callbacks, so a state built without wiring still
     * renders and drops clicks instead of needing nullable lambdas. Because the defaults are the
     * same function references, two default states stay equal under the data class equals.
     */
    companion object {
        /**
         * The parameter is unused; it exists only so the reference fits the (ReminderTime) -> Unit
         * type.
         */
        private fun ignoreSingleReminder(it: ReminderTime) {}
        private fun ignoreRecurringSelection(it: Selection) {}
        private fun ignoreRecurringReminder(it: Boolean) {}
        private fun ignoreRecurringTime(it: ReminderTime) {}
        /**
         * The remove-click default takes no argument, unlike the other handlers, which match the
         * value type of their callback.
         */
        private fun emptyAction() {}


        /**
         * Unlike the constructor defaults, whose availableTimes list is empty, this preset offers
         * four choices in this order: at start, five, fifteen and thirty minutes. Every other
         * field keeps its default, so the single reminder starts as NoReminder and the recurring
         * selection and time start as null.
         */
        fun empty() =
            RemindersPaneUiState(
                availableTimes = listOf(
                    ReminderTime.AtStart,
                    ReminderTime.FiveMinutes,
                    ReminderTime.FifteenMinutes,
                    ReminderTime.ThirtyMinutes
                )
            )
    }
}
