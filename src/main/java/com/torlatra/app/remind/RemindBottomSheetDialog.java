/*
 * Shows a bottom sheet for one broadcast where the user picks how long before its start to be
 * reminded, or removes an existing reminder. The broadcast arrives through setBroadcast, or from
 * saved state in onCreate, after which loadTimeOptions asks the injected reminder manager for the
 * available intervals, whether a reminder exists and its current index. onCreateView turns those
 * into radio buttons whose tags carry the index. A tap goes to onClick, which calls the manager
 * with one of three inner callbacks that report back through ReminderCallback, or shows the locked
 * message instead. Date and time pickers write into one shared Calendar shown in the play time
 * field, and onShown and onHidden animate the reminder area.
 */
package com.torlatra.app.remind;

import android.animation.Animator;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.snackbar.Snackbar;
import com.torlatra.app.App;
import com.torlatra.app.ColorIds;
import com.torlatra.app.Dimens;
import com.torlatra.app.DeviceUtils;
import com.torlatra.app.LayoutIds;
import com.torlatra.app.Strings;
import com.torlatra.app.ViewIds;
import com.torlatra.app.api.v2.TvApiException;
import com.torlatra.app.api.v2.models.Broadcast;
import com.torlatra.app.api.v2.models.PlayMetaData;
import com.torlatra.app.ui.widgets.DatePickerFragment;
import com.torlatra.app.ui.widgets.ProviderView;
import com.torlatra.app.ui.widgets.TextViewPlus;
import com.torlatra.app.ui.widgets.TimePickerFragment;

import app.analytics2.AnalyticsTracker;
import app.di.modules.FragmentModule;
import app.prefs2.AppPrefs;
import app.reminders.ReminderDialogs;
import app.reminders.ReminderSettings;
import app.reminders.RemindTimes;
import snackbar.AppSnackbar;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import app.util2.AnimationUtils;
import app.util2.AnimatorEndAdapter;
import app.util2.DateUtils;
import app.util2.ViewUtils;
import util.DateFormatter;

public class RemindBottomSheetDialog extends BottomSheetDialogFragment
        implements DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener,
        View.OnClickListener,
        com.torlatra.app.remind.RecurringRemindersOptionsView.OptionsListener {

    /**
     * Both injected fields are filled in onAttach, which runs before onCreate uses reminderManager
     * through loadTimeOptions.
     */
    @Inject
    RemindManager2 reminderManager;
    @Inject
    AnalyticsTracker pulse;
    @BindView(ViewIds.play_provider_view)
    ProviderView mPlayProviderView;
    @BindView(ViewIds.play_time)
    TextViewPlus mPlayTime;
    @BindView(ViewIds.play_time_chooser)
    TextViewPlus mPlayTimeChooser;
    @BindView(ViewIds.toolbar)
    Toolbar mToolbar;
    @BindView(ViewIds.providerView)
    ProviderView mProviderView;
    @BindView(ViewIds.time_text)
    TextViewPlus mTimeText;
    @BindView(ViewIds.recurringReminder)
    RecurringRemindersOptionsView mRecurringReminder;
    @BindView(ViewIds.play_title)
    TextViewPlus mPlayTitle;
    @BindView(ViewIds.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(ViewIds.time_passed)
    TextViewPlus mTimePassed;
    @BindView(ViewIds.remindContainer)
    View remindContainer;

    /**
     * Set in onCreateDialog and read by onShowListener to size the window.
     */
    private Dialog dialog;

    // Unbinder
    private Unbinder unbinder;

    private ReminderCallback callback;
    /**
     * Interval labels for the broadcast's start time; a label's array index is the position handed
     * to the manager and compared with getRemindType's result.
     */
    private String[] timeOptions;
    private boolean hasReminder;
    private Broadcast broadcast;
    /**
     * Stays -1 until loadTimeOptions finds an existing reminder, then holds the index of the
     * option to check.
     */
    private int selectedIndex = -1;
    /**
     * Shared by onDateSet and onTimeSet: the day is written first, then hour and minute on that
     * same day; seconds and milliseconds keep the values from when the instance was created.
     */
    private Calendar calendar = Calendar.getInstance();
    private PlayMetaData playMetaData;

    private DialogInterface.OnShowListener onShowListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            // On tablets the width is the dialogWidth dimension, elsewhere the full width; the
            // height is full in both cases. It reads the dialog field, which onCreateDialog has
            // set by the time the dialog is shown.
            RemindBottomSheetDialog.this.dialog.getWindow()
                    .setLayout(DeviceUtils.isTablet() ? (int) RemindBottomSheetDialog.this.getResources()
                            .getDimension(Dimens.dialogWidth) : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    };


    private int timePassedHeight;

    /**
     * Makes the message visible first so it takes part in measuring, then returns its measured
     * height with top and bottom padding added.
     */
    private int measureTimePassedHeight() {
        mTimePassed.setVisibility(View.VISIBLE);
        final int width = mTimePassed.getWidth();
        // Before layout the width is 0, so the text is measured with no width limit; after layout
        // it wraps at the real width, which can give a taller result.
        final int widthSpec = width > 0
                ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mTimePassed.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return mTimePassed.getMeasuredHeight() + mTimePassed.getPaddingTop() + mTimePassed.getPaddingBottom();

    }

    /**
     * Locked means no changes allowed: the program has a recurring reminder, which covers every
     * broadcast or this one when it is no replay. Without a recurring reminder it is never locked.
     */
    private boolean isReminderLocked(Broadcast broadcast) {
        ReminderSettings settings = reminderManager.loadRemindState(broadcast.getProgramId());
        if (settings == null) {
            return false;
        }

        return settings.isAllSelected() || !broadcast.isReplay();
    }

    /**
     * Success is forwarded only while the sheet's view exists and a callback is set; on failure
     * the error goes to a snackbar if the view exists, otherwise to onError2. The position passed
     * on is the tapped option's tag.
     */
    private class AddCallback implements RemindManager.RemindCallback {
        private final int position;

        AddCallback(int position) {
            this.position = position;
        }

        @Override
        public void onSuccess(List<Broadcast> response) {
            if (RemindBottomSheetDialog.this.getView() != null && callback != null) {
                callback.onAdded(position);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (RemindBottomSheetDialog.this.getView() != null) {
                showError(t);
            } else if (callback != null) {
                callback.onError2(t);
            }
        }
    }

    /**
     * Same delivery rules as AddCallback, reporting success through onRemoved.
     */
    private class RemoveCallback implements RemindManager.RemindCallback {
        private final int position;

        RemoveCallback(int position) {
            this.position = position;
        }

        @Override
        public void onSuccess(List<Broadcast> response) {
            if (RemindBottomSheetDialog.this.getView() != null && callback != null) {
                callback.onRemoved(position);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (RemindBottomSheetDialog.this.getView() != null) {
                showError(t);
            } else if (callback != null) {
                callback.onError2(t);
            }
        }
    }

    /**
     * Same delivery rules as AddCallback, reporting success through onUpdated.
     */
    private class UpdateCallback implements RemindManager.RemindCallback {
        private final int position;

        UpdateCallback(int position) {
            this.position = position;
        }

        @Override
        public void onSuccess(List<Broadcast> response) {
            if (RemindBottomSheetDialog.this.getView() != null && callback != null) {
                callback.onUpdated(position);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (RemindBottomSheetDialog.this.getView() != null) {
                showError(t);
            } else if (callback != null) {
                callback.onError2(t);
            }
        }
    }

    private void addToCalendar(int position) {
        // An unset preference counts as true, so the calendar dialog shows until the preference is
        // stored as false.
        final boolean showCalendarReminder = AppPrefs.INSTANCE.getBoolean(getContext(), "show-calendar-dialog", true);
        if (showCalendarReminder) {
            ReminderDialogs.showCalendarReminderDialog(getContext(), pulse, broadcast, position);
        }
    }

    private void showError(Throwable t) {
        // Only TvApiException has a reason to display; any other throwable produces no message.
        if (t instanceof TvApiException) {
            TvApiException ex = (TvApiException) t;
            AppSnackbar.make(getView(), ex.getErrorReason().getResId(), Snackbar.LENGTH_LONG).styled().show();
        }
    }

    private void populateTimeOptions() {
        // Clearing first lets onHidden call this again without duplicating buttons.
        mRadioGroup.removeAllViews();
        for (int i = 0; i < timeOptions.length; i++) {
            addOption(timeOptions[i], i);
        }

        // Only with an existing reminder is the saved index checked and an extra option tagged -1
        // appended, which onClick treats as removal. Example: getRemindType returned 2, so the
        // third button starts checked.
        if (hasReminder && timeOptions.length > selectedIndex) {
            ((RadioButton) mRadioGroup.getChildAt(selectedIndex)).setChecked(true);
            addOption("Ingen påminnelse", -1);
        }

        mRadioGroup.setVisibility(View.VISIBLE);
    }

    private void showMessage(int messageId) {
        AppSnackbar.make(getView(), messageId, Snackbar.LENGTH_LONG).styled().show();
    }

    /**
     * The tag holds the option's index and every button routes taps to onClick, which reads that
     * tag; buttons are 50 dp high with 16 sp text.
     */
    public void addOption(String label, int index) {
        MaterialRadioButton button = new MaterialRadioButton(getContext());

        button.setHeight((int) ViewUtils.dpToPx(50.0F));
        button.setGravity(Gravity.CENTER_VERTICAL);
        button.setText(label);
        button.setTag(index);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        button.setTextColor(ViewUtils.getColorSafe(ColorIds.optionTextColor));
        button.setOnClickListener(this);

        mRadioGroup.addView(button);

    }

    public void setCallback(ReminderCallback callback) {
        this.callback = callback;
    }

    public void setBroadcast(Broadcast broadcast) {
        // playMetaData is only replaced when the first program has play data; otherwise it keeps
        // any earlier value.
        this.broadcast = broadcast;
        if (this.broadcast.getFirstProgram() != null && this.broadcast.getFirstProgram().hasPlayProgram()) {
            setPlayMetaData(this.broadcast.getFirstProgram().getPlayProgram());
        }
    }

    public void setPlayMetaData(PlayMetaData playMetaData) {
        this.playMetaData = playMetaData;
    }

    public void loadTimeOptions() {
        // Does nothing without a broadcast, and leaves selectedIndex unchanged when no reminder
        // exists.
        if (broadcast != null) {
            timeOptions = RemindTimes.getAvailableIntervals(broadcast.getStartTimeInMillis());
            hasReminder = reminderManager.isReminded(broadcast);
            if (hasReminder) {
                selectedIndex = reminderManager.getRemindType(broadcast);
            }
        }
    }

    @Override
    public void onShown() {
        // Marked as an override, it is reached through the listener this sheet registers on the
        // recurring reminder view in onCreateView. It collapses the reminder area to the height of
        // the message and hides the options as the animation starts.
        mTimePassed.setText(Strings.timePassedMessage);
        final int height = measureTimePassedHeight();
        final Animator collapseAnimator = AnimationUtils.heightAnimator(remindContainer, height);
        collapseAnimator.addListener(new AnimatorEndAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mRadioGroup.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
        collapseAnimator.start();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Keeps the dialog so the show listener can resize its window.
        dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(onShowListener);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so the injected fields are ready for onCreate.
        App.activityComponent(requireActivity()).fragmentComponent(new FragmentModule()).inject(this);
        super.onAttach(context);

    }

    @Override
    public void onClick(View view) {
        // The tag is the option index from addOption, or -1 for the removal option.
        final int position = (int) view.getTag();
        // While locked the manager is never called; only the message is shown.
        if (isReminderLocked(broadcast)) {
            mTimePassed.setText(Strings.timePassedMessage);
            mTimePassed.setVisibility(View.VISIBLE);
        } else {
            // The -1 case is tested before hasReminder, so remove wins even when a reminder
            // exists. RemindManager's addRemind deletes, removeRemind replaces and updateRemind
            // creates the broadcast's reminder.
            if (position == -1) {
                reminderManager.addRemind(broadcast, new RemoveCallback(position));
                showMessage(Strings.reminderRemovedMessage);
            } else if (hasReminder) {
                reminderManager.removeRemind(broadcast, position, new UpdateCallback(position));
                // The snackbar appears right away, before the manager's callback reports the
                // outcome.
                showMessage(Strings.reminderUpdatedMessage);
            } else {
                reminderManager.updateRemind(broadcast, position, new AddCallback(position));
                showMessage(Strings.reminderAddedMessage);
                // Only a newly created reminder offers the calendar dialog.
                addToCalendar(position);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the broadcast under the same key onSaveInstanceState writes, so time options
        // are loaded again after a restart.
        if (savedInstanceState != null) {
            final Broadcast broadcast = savedInstanceState.getParcelable("com.torlatra.app.KEY_CURRENT_ITEM");
            setBroadcast(broadcast);
        }
        loadTimeOptions();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView =
                inflater.inflate(LayoutIds.remindBottomSheet, container, false);
        // Fills all @BindView fields; they stay set until onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, rootView);

        // Without a broadcast the layout is returned without data or options.
        if (broadcast != null) {
            mProviderView.setChannels(broadcast.getChannels());
            mProviderView.setShowBackground(true);
            String timeString = String.format("%s %s",
                    DateFormatter.formatDate(broadcast.getScheduleDate()),
                    broadcast.getStartTimeShort());
            mTimeText.setText(timeString);
            // Options are built before the lock check, so a locked sheet still holds them but
            // hides the group.
            populateTimeOptions();

            if (isReminderLocked(broadcast)) {
                mTimePassed.setText(Strings.timePassedMessage);
                mTimePassed.setVisibility(View.VISIBLE);
                mRadioGroup.setVisibility(View.GONE);
            }

            // Checked after the lock check, so the started text and warning color replace the
            // locked text; this branch leaves the options visible.
            if (broadcast.hasStarted()) {
                mTimePassed.setText(Strings.startedMessage);
                mTimePassed.setTextColor(ViewUtils.getColorSafe(ColorIds.warningColor));
                mTimePassed.setVisibility(View.VISIBLE);
            }

            if (broadcast.getFirstProgram() != null) {

                // The sheet registers itself as listener, which is how onShown and onHidden get
                // called.
                mRecurringReminder.setProgram(broadcast.getFirstProgram());
                mRecurringReminder.setVisibility(View.VISIBLE);
                mRecurringReminder.setListener(this);

            }
        }

        return rootView;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Only the day is set here; the time picker opened next supplies hour and minute to
        // onTimeSet.
        calendar.set(year, month, dayOfMonth);
        final TimePickerFragment fragment = new TimePickerFragment();
        fragment.setTarget(RemindBottomSheetDialog.this);
        fragment.show(getChildFragmentManager(), "timePicker");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; calling it a second time would throw.
        unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("com.torlatra.app.KEY_CURRENT_ITEM", broadcast);
    }


    @OnClick({ViewIds.play_time, ViewIds.play_time_chooser})
    public void onTimeClick(View view) {
        // Starts the date-then-time chain that ends in onTimeSet updating mPlayTime.
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setTarget(this);
        fragment.show(getChildFragmentManager(), "datePicker");
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Keeps the day chosen in onDateSet and sets only hour and minute; picking 20 and 5 gives
        // that day at 20:05, shown as the formatted day followed by the time.
        calendar.set(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                hourOfDay, minute);
        final long timeInMillis = calendar.getTimeInMillis();
        mPlayTime.setText(String.format("%s %s",
                DateFormatter.formatDate(DateUtils.formatDay(timeInMillis)),
                DateUtils.formatTime(timeInMillis)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mTimePassed != null) {
            timePassedHeight = mTimePassed.getMeasuredHeight();
        }
    }

    /**
     * Broadcasts that have started shrink to the warning message. Others rebuild the options and
     * fade out; the state is reloaded first, so the options are rebuilt from it.
     * broadcast must not be null here.
     */
    @Override
    public void onHidden() {
        Animator animator = null;
        // Both branches assign animator, so it is never null when the listener is added.
        if (broadcast.hasStarted()) {
            mTimePassed.setText(Strings.startedMessage);
            mTimePassed.setTextColor(ViewUtils.getColorSafe(ColorIds.warningColor));
            final int height = measureTimePassedHeight();
            animator = AnimationUtils.expandAnimator(remindContainer, height);
        } else {
            loadTimeOptions();
            populateTimeOptions();
            animator = AnimationUtils.wrapContentAnimator(remindContainer);
        }
        animator.addListener(new AnimatorEndAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The started message stays visible; otherwise it is hidden as the options expand
                // back.
                if (!broadcast.hasStarted()) {
                    mTimePassed.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Receives results of reminder changes; position is the tapped option's tag, and onError2 is
     * used only when the sheet's view no longer exists.
     */
    public interface ReminderCallback {
        void onUpdated(int position);

        void onError2(Throwable t);

        void onRemoved(int position);

        void onAdded(int position);
    }
}
