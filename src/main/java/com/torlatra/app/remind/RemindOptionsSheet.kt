/*
 * Shows a bottom sheet with a broadcast's date and start time, and lets the user pick how long
 * before the start to be reminded, from radio buttons built at runtime. The broadcast comes from
 * bindBroadcast or from saved state in onCreate. loadReminderState reads the intervals and the
 * current reminder from RemindManager, and populateTimeOptions turns them into buttons. A click
 * goes through onClick to one RemindManager call, whose callback updates reminderSet and passes
 * the option index to the ReminderListener. On Android 12 and later, onViewCreated also leads the
 * user through the exact-alarm and notification permission prompts using three activity-result
 * launchers.
 */
package com.torlatra.app.remind

import app.analytics2.AnalyticsTracker
import android.Manifest
import android.animation.Animator
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.radiobutton.MaterialRadioButton
import com.torlatra.app.App
import com.torlatra.app.DeviceUtils
import com.torlatra.app.R
import com.torlatra.app.api.v2.TvApiException
import com.torlatra.app.api.v2.models.Broadcast
import com.torlatra.app.api.v2.models.PlayMetaData
import com.torlatra.app.ui.widgets.ProviderView
import com.torlatra.app.ui.widgets.TextViewPlus
import app.extensions.getAlarmManager
import app.di.modules.FragmentModule
import app.prefs2.AppPrefs
import app.reminders.ReminderDialogs
import app.reminders.RemindTimes
import snackbar.AppSnackbar
import app.util2.AnimationUtils
import app.util2.AnimatorEndAdapter
import util.DateFormatter
import app.util2.ViewUtils
import javax.inject.Inject

class RemindOptionsSheet : BottomSheetDialogFragment(), View.OnClickListener, RecurringRemindersOptionsView.OptionsListener {
    /**
     * Copied into mRecurringReminder.enabledFlag in onViewCreated; no code in this class sets it
     * to anything but false.
     */
    private var recurring = false

    @Inject
    lateinit var mRemindManager: RemindManager

    @Inject
    lateinit var mPulse: AnalyticsTracker
    lateinit var toolbar: Toolbar
    lateinit var mProviderView: ProviderView
    lateinit var mTimeText: TextViewPlus
    lateinit var mRecurringReminder: RecurringRemindersOptionsView
    lateinit var mRadioGroup: RadioGroup
    lateinit var mTimePassed: TextViewPlus
    lateinit var remindContainer: View
    /**
     * Set by bindBroadcast or restored in onCreate; onCreate reads it through loadReminderState,
     * so reading it before either has run throws UninitializedPropertyAccessException.
     */
    lateinit var mBroadcast: Broadcast
    private var listener: ReminderListener? = null
    private var timePassedHeight = 0
    private var reminderSet = false
    private var playMetaData: PlayMetaData? = null
    private var timeOptions: Array<String> = arrayOf()
    /**
     * Stays -1 until a reminder is found; it then holds the value from getRemindType, which
     * populateTimeOptions uses as the child index of the button to check.
     */
    private var selectedIndex = -1
    private var recurringText = ""

    /**
     * Launchers are registered as field initializers because AndroidX requires registration before
     * the fragment is started. This one returns from the exact-alarm settings screen and is
     * handled by onSettingsResult.
     */
    private val exactAlarmLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onSettingsResult(it)
    }
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()){
        onPermissionResult(it)
    }

    /**
     * Returns from the app notification settings screen opened by openNotificationSettings; the
     * result goes to onExactAlarmResult.
     */
    private val notificationSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onExactAlarmResult(it)
        }

    /**
     * The width is exact when the view has been laid out; otherwise it is unspecified, so the text
     * is measured as if it could take any width. Vertical padding is added to measuredHeight, e.g.
     * 40 px measured with 8 px top and 8 px bottom gives 56. The result is the target height for
     * the container animations.
     */
    private fun measureTimePassedHeight(): Int {
        mTimePassed.setVisibility(View.VISIBLE)
        val width = mTimePassed.width
        val widthSpec = if (width > 0) View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
            else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        mTimePassed.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        return mTimePassed.measuredHeight + mTimePassed.paddingTop + mTimePassed.paddingBottom
    }

    /**
     * The dialog appears only when shouldShowRequestPermissionRationale returns false; when it
     * returns true, nothing is shown. It cannot be cancelled, so its only button leads to
     * notification settings.
     */
    private fun showNotificationSettingsDialog() {
        val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), "android.permission.POST_NOTIFICATIONS")
            if (!showRationale) {
                AlertDialog.Builder(requireContext()).setCancelable(false).setMessage(R.string.notification_permission_message)
                    .setPositiveButton(R.string.open_settings) { dialog, which ->
                        openNotificationSettings()
                    }.show()
            }
    }

    private fun onPermissionGranted() {

    }

    /**
     * Returns the rationale flag, not the grant state. requestPermissionsIfNeeded uses it to
     * choose between requesting directly and showing the explanation dialog first.
     */
    private fun hasNotificationPermission(): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), "android.permission.POST_NOTIFICATIONS")
    }

    private fun populateTimeOptions() {
        // Clears old buttons first, because this runs from both onViewCreated and onHidden and
        // would otherwise add duplicates.
        mRadioGroup.removeAllViews()
        val length = timeOptions.size
        for (i in 0 until length) {
            addTimeOption(timeOptions[i], i)
        }
        // With a reminder set, the button at selectedIndex is checked and one more option tagged
        // -1 is appended, which onClick treats as clearing. E.g. three intervals and selectedIndex
        // 1 give four buttons, with the second checked.
        if (reminderSet && timeOptions.size > selectedIndex) {
            val childAt = mRadioGroup.getChildAt(selectedIndex) as RadioButton
            childAt.isChecked = true
            addTimeOption("Ingen påminnelse", -1)
        }
        mRadioGroup.setVisibility(View.VISIBLE)
    }

    /**
     * The interval list depends on the broadcast's start time. selectedIndex is only overwritten
     * when a reminder exists, so otherwise it keeps its earlier value.
     */
    public fun loadReminderState() {
        timeOptions = RemindTimes.getAvailableIntervals(mBroadcast.startTimeInMillis)
        reminderSet = mRemindManager.isReminded(mBroadcast)
        if (reminderSet) {
            selectedIndex = mRemindManager.getRemindType(mBroadcast)
        }
    }

    /**
     * The result code is ignored; the alarm manager is queried again. Below API 31 nothing
     * happens. If exact alarms are now allowed, API 33+ goes on to the notification permission
     * request; otherwise the sheet is dismissed.
     */
    private fun onSettingsResult(result: ActivityResult) {
        if (Build.VERSION.SDK_INT < 31) {
            return
        }

        if(getAlarmManager().canScheduleExactAlarms()){
            if (Build.VERSION.SDK_INT >= 33){
                permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            }
        }else{
            this.dismiss()
        }
    }
    private fun openExactAlarmSettings() {
        val intent = Intent().apply {
            action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
            // The package URI opens the exact-alarm screen for this app rather than the general
            // list.
            data = Uri.fromParts("package", "com.torlatra.app", null)
        }
        exactAlarmLauncher.launch(intent)
    }

    /**
     * After the user comes back from notification settings, the sheet closes if notifications are
     * still not allowed.
     */
    private fun onExactAlarmResult(result: ActivityResult) {
        if (!hasPostNotificationPermission()) {
            dismiss()
        }
    }

    /**
     * A denial leads to showNotificationSettingsDialog, which can send the user to system
     * settings.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            onPermissionGranted()
        } else {
            showNotificationSettingsDialog()
        }
    }

    private fun addToCalendar(index: Int) {
        val requireContext = requireContext()
        // The calendar dialog is shown unless the "show-calendar-dialog" preference has been set
        // to false; it defaults to true.
        if (AppPrefs.getBoolean(requireContext, "show-calendar-dialog", true)) {
            ReminderDialogs.showCalendarReminderDialog(requireContext, mPulse, mBroadcast, index)
        }
    }

    /**
     * The tag is the option's index, or -1 for the clearing option, and onClick reads it back with
     * an Int cast. Gravity 16 is Gravity.CENTER_VERTICAL, and text-size unit 2 is
     * TypedValue.COMPLEX_UNIT_SP.
     */
    private fun addTimeOption(text: String, tag: Int) {
        val radioButton = MaterialRadioButton(requireContext())
        radioButton.height = ViewUtils.dpToPx(50.0f).toInt()
        radioButton.gravity = 16

        radioButton.text = text
        radioButton.tag = tag
        radioButton.setTextSize(2, 16.0f)
        radioButton.setTextColor(ViewUtils.getColorSafe(R.color.text_primary))
        radioButton.setOnClickListener(this) // Set the click listener for the radio button

        mRadioGroup.addView(radioButton)
    }

    private fun showApiError(error: Throwable) {
        // Only TvApiException has a user-facing reason; other errors show nothing.
        if (error is TvApiException) {
            AppSnackbar.make(view, error.errorReason.resId, 0).styled().show()
        }
    }

    /**
     * False when RemindManager has no remind state for the program. Otherwise true if all are
     * selected or the broadcast is not a replay. When true, clicks only show the
     * recurring-reminder text.
     */
    private fun isReminderAllowed(broadcast: Broadcast): Boolean {
        val remindState = mRemindManager.loadRemindState(broadcast.programId)
        return remindState != null && (remindState.isAllSelected || !broadcast.isReplay)
    }

    private fun showMessage(resId: Int) {
        AppSnackbar.make(view, resId, 0).styled().show()
    }

    private fun showExactAlarmDialog() {
        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setMessage(R.string.exact_alarm_permission_message)
            .setPositiveButton(R.string.open_settings) { _, _ -> openExactAlarmSettings() }
            .show()
    }

    /**
     * Each callback checks the view before acting, because RemindManager may answer after the view
     * is gone. A success then leaves reminderSet unchanged and does not notify the listener, while
     * an error goes to the listener instead of a snackbar.
     */
    private inner class SetReminderCallback(private val timeIndex: Int) :
        RemindManager.RemindCallback {
        override fun onSuccess(broadcasts: List<Broadcast>) {
            if (getView() != null) {
                reminderSet = true
                if (listener != null) {
                    listener!!.onReminderSet(timeIndex)
                }
            }
        }

        override fun onError(error: Throwable) {
            if (view != null) {
                showApiError(error)
            } else if (listener != null) {
                listener!!.onError(error)
            }
        }
    }

    /**
     * Mirrors SetReminderCallback but sets reminderSet back to false, so the next click adds a
     * reminder instead of changing one.
     */
    private inner class ClearReminderCallback(private val timeIndex: Int) :
        RemindManager.RemindCallback {
        override fun onSuccess(broadcasts: List<Broadcast>) {
            if (getView() != null) {
                reminderSet = false
                if (listener != null) {
                    listener!!.onReminderCleared(timeIndex)
                }
            }
        }

        override fun onError(error: Throwable) {
            if (view != null) showApiError(error) else if (listener != null) {
                listener!!.onError(error)
            }
        }
    }

    /**
     * Leaves reminderSet untouched, because a reminder still exists after a change.
     */
    private inner class ChangeReminderCallback(private val timeIndex: Int) :
        RemindManager.RemindCallback {
        override fun onSuccess(broadcasts: List<Broadcast>) {
            if (view != null) {
                if (listener != null) {
                    listener!!.onReminderChanged(timeIndex)
                }
            }
        }

        override fun onError(error: Throwable) {
            if (view != null) showApiError(error) else if (listener != null) {
                listener!!.onError(error)
            }
        }
    }

    /**
     * Each method receives the tag of the option that was clicked, which is -1 for a cleared
     * reminder.
     */
    interface ReminderListener {
        fun onReminderSet(index: Int)
        fun onReminderChanged(index: Int)
        fun onReminderCleared(index: Int)
        fun onError(error: Throwable?)
    }

    /**
     * Unlike showNotificationSettingsDialog, its button asks for the permission again in-app
     * rather than opening settings.
     */
    private fun showPermissionDialog() {
        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setMessage(R.string.notification_permission_message)
            .setPositiveButton(R.string.open_settings) { _, _ -> requestNotificationPermission() }
            .show()
    }

    private fun requestNotificationPermission() {
        permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
    }

    private fun openNotificationSettings() {
        val intent = Intent().apply {
            // From API 26 the documented EXTRA_APP_PACKAGE extra names the app; older releases get
            // package and uid under plain string keys.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            }else{
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                putExtra("app_package", requireContext().packageName)
                putExtra("app_uid", requireContext().applicationInfo.uid)
            }
        }
        notificationSettingsLauncher.launch(intent)
    }


    private fun hasPostNotificationPermission() : Boolean{
        // Before API 33 POST_NOTIFICATIONS is not a runtime permission, so it counts as granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS,
            ) == PackageManager.PERMISSION_GRANTED

        }else {
            true
        }
    }
    private fun canScheduleExactAlarms() : Boolean {
        // Before API 31 exact alarms need no user grant, so this reports true.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            getAlarmManager().canScheduleExactAlarms()
        } else {
            true
        }

    }

    /**
     * Exact alarms are handled first; notifications are only considered once those are allowed.
     * Dialogs are posted to the view so they appear after the current view setup finishes. E.g. on
     * API 34 with exact alarms allowed, notifications denied and no rationale, the system request
     * launches directly; with a rationale, the dialog comes first.
     */
    private fun requestPermissionsIfNeeded() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return


        val canScheduleExactAlarms = canScheduleExactAlarms()
        val hasPermission = hasPostNotificationPermission()

        if (!canScheduleExactAlarms){
            view?.post{
                showExactAlarmDialog()
            }
        }else if (!hasPermission){
            if(!hasNotificationPermission()){
                permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            }else{
                view?.post {
                    showPermissionDialog()
                }
            }
        }
    }

    /**
     * May be null; every callback checks it before use.
     */
    fun setReminderListener(reminderListener: ReminderListener?) {
        listener = reminderListener
    }

    /**
     * Must run before the sheet is shown unless state will be restored. playMetaData is only
     * replaced when both firstProgram and its playProgram are present.
     */
    fun bindBroadcast(broadcast: Broadcast) {
        mBroadcast = broadcast
        val tvProgram = broadcast.firstProgram
        if (tvProgram != null) {
            val playProgram = tvProgram.playProgram
            if (playProgram != null) {
                playMetaData = playProgram
            }
        }
    }

    /**
     * For a started broadcast, the container expands to fit the "has started" text. Otherwise the
     * state is reloaded, the buttons are rebuilt, the container animates to wrap its content, and
     * the info text is hidden when the animation starts.
     */
    override fun onHidden() {
        val animator: Animator
        if (mBroadcast.hasStarted()) {
            mTimePassed.setText(R.string.program_has_started)
            mTimePassed.setTextColor(ViewUtils.getColorSafe(R.color.time_passed_text))
            animator = AnimationUtils.expandAnimator(
                remindContainer,
                measureTimePassedHeight()
            )
        } else {
            loadReminderState()
            populateTimeOptions()
            animator = AnimationUtils.wrapContentAnimator(remindContainer)
        }
        animator.addListener(object : AnimatorEndAdapter() {
            override fun onAnimationStart(animation: Animator) {
                if (!mBroadcast.hasStarted()) {
                    mTimePassed.setVisibility(View.GONE)
                }
            }

            override fun onAnimationEnd(animation: Animator) {}
        })
        animator.start()
    }

    /**
     * Replaces the buttons with the recurring-active text; the radio group is hidden when the
     * animation starts, while the container animates to the text's height.
     */
    override fun onShown() {
        mTimePassed.setText(R.string.recurring_reminder_active)
        mTimePassed.setTextColor(getResources().getColor(R.color.reminder_info_text))
        val animator: Animator = AnimationUtils.heightAnimator(
            remindContainer,
            measureTimePassedHeight()
        )
        animator.addListener(object : AnimatorEndAdapter() {
            override fun onAnimationStart(animation: Animator) {
                mRadioGroup.setVisibility(View.GONE)
            }

            override fun onAnimationEnd(animation: Animator) {}
        })
        animator.start()
    }

    /**
     * The snackbar message is shown right away, before RemindManager reports a result. Only a
     * newly added reminder leads to the calendar dialog. Tag -1 goes to addRemind with a
     * ClearReminderCallback. Another tag goes to removeRemind with a ChangeReminderCallback when a
     * reminder exists, and to updateRemind with a SetReminderCallback when none does.
     */
    override fun onClick(v: View) {
        val tag = v.tag as Int
        if (isReminderAllowed(mBroadcast)) {
            mTimePassed.setText(R.string.recurring_reminder_active)
            mTimePassed.setTextColor(getResources().getColor(R.color.reminder_info_text))
            mTimePassed.setVisibility(View.VISIBLE)
        } else if (tag == -1) {
            mRemindManager.addRemind(mBroadcast, ClearReminderCallback(tag))
            showMessage(R.string.reminder_removed)
        } else {
            if (reminderSet) {
                mRemindManager.removeRemind(
                    mBroadcast,
                    tag, ChangeReminderCallback(tag)
                )
                showMessage(R.string.reminder_changed)
            } else {
                mRemindManager.updateRemind(mBroadcast, tag, SetReminderCallback(tag))
                showMessage(R.string.reminder_added)
                addToCalendar(tag)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before loadReminderState, which uses mRemindManager.
        App.activityComponent(requireActivity()).fragmentComponent(FragmentModule()).inject(this)
        if (savedInstanceState != null) {
            val broadcast1 = savedInstanceState.getParcelable<Broadcast?>("com.torlatra.app.KEY_CURRENT_ITEM")
            // A missing saved broadcast dismisses the sheet and returns before loadReminderState,
            // so no lateinit property is read.
            if (broadcast1 == null) {
                dismiss()
                return
            } else {
                mBroadcast = broadcast1
                bindBroadcast(mBroadcast)
            }
        }
        loadReminderState()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // The size is applied in the show listener, once the dialog's window exists. When
        // DeviceUtils.isTabletOrPhone() is true, the width is capped at the max-width dimension;
        // otherwise it is -1, i.e. MATCH_PARENT. The height is always MATCH_PARENT.
        dialog.setOnShowListener {
            val window: Window? = dialog.getWindow()
            if (window != null) {
                window.setLayout(
                    if (DeviceUtils.isTabletOrPhone()) getResources().getDimension(R.dimen.bottom_sheet_max_width)
                        .toInt() else -1,
                    -1
                )
            }
        }
        return dialog
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // All lateinit views are bound here, and onViewCreated and the animation handlers depend
        // on them.
        val view: View = layoutInflater.inflate(R.layout.dialog_remind_options, viewGroup, false)
        toolbar = view.findViewById(R.id.remind_toolbar)
        mProviderView = view.findViewById(R.id.remind_provider_view)
        mTimeText = view.findViewById(R.id.remind_time_text)
        mRecurringReminder = view.findViewById(R.id.remind_recurring_options)
        mRadioGroup = view.findViewById(R.id.remind_radio_group)
        mTimePassed = view.findViewById(R.id.remind_time_passed)
        remindContainer = view.findViewById(R.id.remind_container)
        return view
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        // Written under the same key that onCreate reads, so a recreated sheet finds its broadcast
        // again.
        bundle.putParcelable("com.torlatra.app.KEY_CURRENT_ITEM", mBroadcast)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        mProviderView.setChannels(mBroadcast.channels)
        mProviderView.setShowBackground(true)
        mTimeText.setText(
            java.lang.String.format(
                "%s %s",
                DateFormatter.formatDate(mBroadcast.scheduleDate),
                mBroadcast.startTimeShort
            )
        )
        populateTimeOptions()
        // Both blocks write to mTimePassed, so for a started broadcast the "has started" text
        // wins. Only the recurring case hides the radio group.
        if (isReminderAllowed(mBroadcast)) {
            mTimePassed.setText(R.string.recurring_reminder_active)
            mTimePassed.setTextColor(getResources().getColor(R.color.reminder_info_text))
            mTimePassed.setVisibility(View.VISIBLE)
            mRadioGroup.setVisibility(View.GONE)
        }
        if (mBroadcast.hasStarted()) {
            mTimePassed.setText(R.string.program_has_started)
            mTimePassed.setTextColor(ViewUtils.getColorSafe(R.color.time_passed_text))
            mTimePassed.setVisibility(View.VISIBLE)
        }
        val tvProgram = mBroadcast.firstProgram
        // The recurring options are shown and wired to this sheet only when the broadcast has a
        // first program.
        if (tvProgram != null) {
            mRecurringReminder.bindProgram(tvProgram)
            mRecurringReminder.setVisibility(View.VISIBLE)
            mRecurringReminder.setListener(this)
        }
        mRecurringReminder.enabledFlag = recurring
        mRecurringReminder.sourceName = recurringText
        this.timePassedHeight = mTimePassed.getMeasuredHeight()
        // Runs last, so any permission dialog appears over a fully populated sheet.
        requestPermissionsIfNeeded()
    }

}
