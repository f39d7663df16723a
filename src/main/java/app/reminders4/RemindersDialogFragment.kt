/*
 * Shows a reminder bottom sheet whose content is rendered in Compose from the view model's
 * uiState. onAttach injects dependencies, reads the arguments Bundle and passes every reminder
 * field to the view model in one setReminder call. While uiState requests the calendar prompt, an
 * AlertDialog is opened, and its buttons and cancel action call back into the view model. Refresh
 * events from the view model are turned into an empty fragment result on the parent fragment
 * manager while the view is at least STARTED. Injection in onAttach must come first, because the
 * lazily built view model needs viewModelFactory.
 */
package app.reminders4

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.di.modules.FragmentModule
import app.reminderspane.RemindersPaneModule
import com.torlatra.app.features.reminders.ui.RemindersPaneScreenComposable
import app.reminders2.RemindersPaneViewModel
import app.reminders3.ReminderType
import app.theme.AppTheme
import app.theme.Theme
import app.util2.ViewUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlatra.app.App
import com.torlatra.app.StringIds
import com.torlatra.app.StringResources
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Bottom sheet for a single reminder. Everything it shows comes from the arguments written by
 * either newInstance.
 */
class RemindersDialogFragment : BottomSheetDialogFragment() {

    /**
     * Filled by the inject call in onAttach; reading reminderViewModel before that fails because
     * the lateinit property is unset.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The calendar prompt currently built, kept so that a new one replaces it and onDestroyView
     * can dismiss it.
     */
    private var dialog: AlertDialog? = null
    private var channelImgUrl: String? = null
    /**
     * Null when the arguments hold no program id or hold the -1 marker.
     */
    private var programId: Int? = null
    /**
     * These lazy readers run on first access, which is the setReminder call in onAttach, so a
     * missing required argument throws during attach.
     */
    private val reminderType: ReminderType by lazy { readReminderType() }
    private val reminderId: String by lazy { readReminderId() }
    private val startTime: Long by lazy { readStartTime() }
    private val previousReminder: Int by lazy { readPreviousReminder() }
    private val endTime: Long? by lazy { readEndTime() }
    private val title: String? by lazy { readTitle() }
    private val channelName: String? by lazy { readChannelName() }
    private val reminderViewModel: RemindersPaneViewModel by lazy { createViewModel() }
    override fun getTheme() = StringResources.THIRD_ID

    override fun onAttach(context: Context) {
        super.onAttach(context)
        App.activityComponent(activity).fragmentComponent(FragmentModule()).remindersPaneComponent(RemindersPaneModule()).inject(this)
        channelImgUrl = arguments?.getString("EXTRA_CHANNEL_IMG_URL")
        // The -1 default and the check below map both a missing key and a stored -1 to null, e.g.
        // the first newInstance never writes the key, so programId ends up null.
        programId = arguments?.getInt("EXTRA_PROGRAM_ID", -1)
        if (programId == -1) programId = null
        reminderViewModel.setReminder(
            reminderType,
            reminderId,
            startTime,
            previousReminder,
            programId,
            endTime,
            title,
            channelName,
            context
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val uiState by reminderViewModel.uiState.collectAsState()
            // Runs on every recomposition; the isShowing check stops a second prompt from opening
            // while showCalendarDialog stays true and one is already on screen.
            if (uiState.showCalendarDialog && dialog?.isShowing != true) showConfirmDialog()
            Theme {
                Surface(
                    modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
                    shape = RoundedCornerShape(
                        AppTheme.dimensions.sheetTopCornerRadius,
                        AppTheme.dimensions.sheetTopCornerRadius,
                        AppTheme.dimensions.sheetBottomCornerRadius,
                        AppTheme.dimensions.sheetBottomCornerRadius
                    )
                ) {
                    RemindersPaneScreenComposable(
                        state = uiState,
                        title = channelImgUrl,
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        // Closes the prompt together with the view and drops the reference, so a later
        // showConfirmDialog starts fresh.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts it
        // on the next start; each event posts an empty Bundle under the request key.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                reminderViewModel.refreshEventFlow.collect {
                    parentFragmentManager.setFragmentResult("REMINDERS_PANE_REQUEST_CODE", Bundle())
                }
            }
        }
    }

    private fun createViewModel() =
        ViewModelProvider(this, viewModelFactory)[RemindersPaneViewModel::class.java]

    private fun readChannelName(): String? =
        arguments?.getString("EXTRA_CHANNEL_NAME")

    /**
     * containsKey separates a missing end time from 0, because getLong returns 0 for an absent
     * key.
     */
    private fun readEndTime(): Long? =
        arguments?.let { if (it.containsKey("EXTRA_END_TIME")) it.getLong("EXTRA_END_TIME") else null }

    private fun readReminderId(): String =
        arguments?.getString("EXTRA_ID")
            ?: throw IllegalStateException("Expected EXTRA_ID in Bundle arguments")

    /**
     * Gives -1 both when there are no arguments and when the key is missing.
     */
    private fun readPreviousReminder() = arguments?.getInt("EXTRA_PREVIOUS_REMINDER", -1) ?: -1

    /**
     * Throws when there are no arguments or no EXTRA_REMINDER_TYPE string.
     */
    private fun readReminderType(): ReminderType =
        arguments?.getString("EXTRA_REMINDER_TYPE")?.let { ReminderType.fromValue(it) }
            ?: throw IllegalStateException("Expected EXTRA_REMINDER_TYPE in Bundle arguments")

    /**
     * getLong returns 0 for a missing key, so this throws only when arguments is null; a start
     * time that was never written is read as 0.
     */
    private fun readStartTime(): Long =
        arguments?.getLong("EXTRA_START_TIME")
            ?: throw IllegalStateException("Expected EXTRA_START_TIME in Bundle arguments")

    private fun readTitle(): String? = arguments?.getString("EXTRA_TITLE")

    private fun showConfirmDialog() {
        // Dismisses any earlier prompt before building the new one, so only one is kept in the
        // field.
        dialog?.dismiss()
        dialog = AlertDialog.Builder(requireContext())
            .setMessage(StringIds.REMINDER_DIALOG_MESSAGE)
            .setNegativeButton(StringIds.REMINDER_DIALOG_NEGATIVE) { dialog, id -> onNegativeClick(dialog, id) }
            .setPositiveButton(StringIds.REMINDER_DIALOG_POSITIVE) { dialog, id -> onPositiveClick(dialog, id) }
            .setNeutralButton(StringIds.REMINDER_DIALOG_NEUTRAL) { dialog, id -> onNeutralClick(dialog, id) }
            .setOnCancelListener { onDialogCancelled(it) }
            .create().also {
                ViewUtils.showDialogWithWidth(it, 500)
            }
    }

    /**
     * Cancelling the prompt clears the pending action, the same as the negative button.
     */
    private fun onDialogCancelled(dialog: DialogInterface) = reminderViewModel.clearPendingAction()

    private fun onPositiveClick(dialog: DialogInterface, id: Int) = reminderViewModel.addToCalendar()

    private fun onNegativeClick(dialog: DialogInterface, id: Int) = reminderViewModel.clearPendingAction()

    /**
     * The neutral button only hides the prompt, through dismissCalendarDialog, without clearing
     * the pending action.
     */
    private fun onNeutralClick(dialog: DialogInterface, id: Int) = reminderViewModel.dismissCalendarDialog()

    companion object {
        // Writes no channel image URL or program id, so both fields stay null; endTime, title and
        // channelName are written only when non-null, so their readers return null for them.
        fun newInstance(
            type: ReminderType,
            id: String,
            startTime: Long,
            previousReminder: Int,
            endTime: Long?,
            title: String?,
            channelName: String?
        ): RemindersDialogFragment =
            RemindersDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("EXTRA_REMINDER_TYPE", type.value)
                    putString("EXTRA_ID", id)
                    putLong("EXTRA_START_TIME", startTime)
                    putInt("EXTRA_PREVIOUS_REMINDER", previousReminder)
                    endTime?.let { putLong("EXTRA_END_TIME", it) }
                    title?.let { putString("EXTRA_TITLE", it) }
                    channelName?.let { putString("EXTRA_CHANNEL_NAME", it) }
                }
            }

        // Same as the first newInstance, plus the channel image URL and program id.
        fun newInstance(
            type: ReminderType,
            id: String,
            startTime: Long,
            channelImgUrl: String,
            previousReminder: Int,
            programId: Int?,
            endTime: Long?,
            title: String?,
            channelName: String?
        ): RemindersDialogFragment =
            RemindersDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("EXTRA_REMINDER_TYPE", type.value)
                    putString("EXTRA_ID", id)
                    putLong("EXTRA_START_TIME", startTime)
                    putString("EXTRA_CHANNEL_IMG_URL", channelImgUrl)
                    putInt("EXTRA_PREVIOUS_REMINDER", previousReminder)
                    // A null programId is stored as -1, which onAttach reads back as null; a real
                    // id of -1 reads back as null too.
                    putInt("EXTRA_PROGRAM_ID", programId ?: -1)
                    endTime?.let { putLong("EXTRA_END_TIME", it) }
                    title?.let { putString("EXTRA_TITLE", it) }
                    channelName?.let { putString("EXTRA_CHANNEL_NAME", it) }
                }
            }
    }
}
