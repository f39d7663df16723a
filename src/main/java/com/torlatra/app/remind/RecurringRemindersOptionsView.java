/*
 * Lets the user turn a program's reminders on and off with a switch and, once on, choose single or
 * recurring and a repeat interval in a panel that slides open. onCheckedChanged drives the switch:
 * for a logged-in user it favorites the program when needed, then calls enableRemind or
 * disableRemind on RemindManager2, while a logged-out toggle is remembered and replayed when the
 * account event stream reports a login. The view also observes RemindManager2, so a reminder
 * turned off elsewhere unchecks the switch without a second disable request. remindState mirrors
 * the saved settings and is null while no reminder is known.
 */
package com.torlatra.app.remind;

import app.analytics2.AnalyticsTracker;

import app.util2.ViewUtils;

import app.favorites2.FavoritesRepository;

import app.reminders.ReminderSettings;

import app.reminders.RemindTimes;

import animations.HideOptionsAnimation;
import animations.ShowOptionsAnimation;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.torlatra.app.App;
import com.torlatra.app.LayoutIds;
import com.torlatra.app.StringIds;
import com.torlatra.app.TvLogger;
import com.torlatra.app.ViewIds;
import com.torlatra.app.account.AccountManager;
import com.torlatra.app.api.v2.models.Broadcast;
import com.torlatra.app.api.v2.models.Program;
import com.torlatra.app.ui.widgets.TextViewPlus;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

import tracking.Analytics;

public class RecurringRemindersOptionsView extends RelativeLayout implements
        CompoundButton.OnCheckedChangeListener,
        View.OnClickListener,
        Observer {

    /**
     * Holds the favorite-toggle request; cleared on detach so its callback no longer reaches a
     * detached view.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    @Inject
    RemindManager2 mRemindManager;
    @Inject
    FavoritesRepository mFavManager;
    @Inject
    AccountManager mAccountManager;
    @Inject
    Analytics analytics;
    @Inject
    AnalyticsTracker pulse;
    private SwitchMaterial remindSwitch;
    private ReminderSettings remindState;
    private ViewStub optionsStub;
    private ViewGroup optionsView;
    private TextViewPlus repeatLabel;
    private RadioButton radioSingle;
    private RadioButton radioRecurring;
    /**
     * True once the options panel is open; animateHide returns early while it is false.
     */
    private boolean optionsShown;
    /**
     * Set when a logged-out user turns the switch on; the next LoggedIn event toggles the switch
     * once and clears it.
     */
    private boolean pendingToggle;
    private OptionsListener listener;
    /**
     * Set before update unchecks the switch so that the resulting onCheckedChanged reaches
     * cancelRemind and returns there without calling disableRemind.
     */
    private boolean suppressToggle;
    /**
     * True while a settings save is in flight; onClick ignores every tap until it clears.
     */
    private boolean uiDisabled;
    private Program program;

    Boolean enabledFlag = false;
    String sourceName = "";

    /**
     * Holds the account event subscription made on attach; cleared on detach.
     */
    CompositeDisposable lifecycleSubscriptions = new CompositeDisposable();

    @SuppressWarnings("WeakerAccess")
    public RecurringRemindersOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    private void bindViews() {
        repeatLabel = findViewById(ViewIds.repeatLabel);
        repeatLabel.setOnClickListener(this);
        findViewById(ViewIds.repeatRow).setOnClickListener(this);

        radioSingle = findViewById(ViewIds.radioSingle);
        radioSingle.setOnClickListener(this);

        radioRecurring = findViewById(ViewIds.radioRecurring);
        radioRecurring.setOnClickListener(this);
        updateUi();
    }

    private void inflateLayout(Context context) {
        // Children are inflated into this layout before injection, so onFinishInflate can find the
        // switch and the stub.
        inflate(context, LayoutIds.recurringRemindersOptions, this);
        if (!isInEditMode()) {
            App.appComponent(context).inject(this);
        }
    }

    private void animateHide() {
        if (optionsView == null || !optionsShown) {
            return;
        }

        // The collapse animation is given a 50 dp height.
        int height = (int)ViewUtils.dpToPx(50);
        HideOptionsAnimation animation = new HideOptionsAnimation(this, height);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null) {
                    listener.onHidden();
                }
                // Set again when the animation ends, after the listener has been notified.
                optionsShown = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(animation);
        // Reset here as well so a suppression left over from update cannot swallow a later user
        // uncheck.
        suppressToggle = false;
        optionsShown = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            mRemindManager.addObserver(this);
            // Events are read on the io scheduler and handled on the main thread, because
            // onBroadcastEvent toggles the switch.
            lifecycleSubscriptions.add(mAccountManager.getAccountEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onBroadcastEvent, RecurringRemindersOptionsView::ignoreError));
        }
    }

    /**
     * Errors from the account stream are dropped, which ends that subscription.
     */
    private static void ignoreError(Throwable throwable) throws Exception {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (mAccountManager.isLoggedIn()) {
                // Existing settings, for example after bindProgram, open the panel at once without
                // animation and send no request.
                if (remindState != null) {
                    // Reminder state already exists so just show options
                    showOptions(false);
                } else if (program != null && !mFavManager.isProgramFavorited(program)) {
                    // Favorite the program, then enable the reminder
                    subscriptions.add(mFavManager.toggleProgramFavorite(program)
                            .subscribe(this::reloadProgram, this::onRemindError));
                } else if (program != null) {
                    // Already favorited, enable the reminder directly
                    remindProgram(program);
                }
            } else {
                // The switch stays as the user left it; onBroadcastEvent toggles it after a login.
                pendingToggle = true;
                ViewUtils.asFragmentActivity(getContext());
            }
        } else {
            if (mAccountManager.isLoggedIn()) {
                if (remindState != null) {
                    // Starts the disable request unless suppressToggle says update already handled
                    // the deactivation.
                    cancelRemind(program);
                } else {
                    // No saved state, so there is nothing to disable; only the panel is collapsed.
                    animateHide();
                }
            }
        }
    }

    private void onRemindError(Throwable error) {
        App.showShortToastRes(StringIds.remindError);
        // Unchecking triggers onCheckedChanged again; remindState is only cleared after that call.
        remindSwitch.setEnabled(true);
        remindSwitch.setChecked(false);
        remindState = null;
    }

    private void reloadProgram(boolean b) {
        // The boolean result of the favorite toggle is not checked; any success enables the
        // reminder.
        remindProgram(program);
    }

    @Override
    public void onClick(View v) {
        if (uiDisabled) {
            return;
        }

        int id = v.getId();

        if (id == ViewIds.radioSingle) {
            // A tap on the already selected radio sends no request; remindState must be non-null,
            // which holds once the panel has been inflated.
            if (remindState.isAllSelected()) {
                setRecurring(false);
            }
        } else if (id == ViewIds.radioRecurring) {
            if (!remindState.isAllSelected()) {
                setRecurring(true);
            }
        } else if (id == ViewIds.repeatRow
                || id == ViewIds.repeatLabel) {
            int title = StringIds.remindDialogTitle;
            RemindDialog.OnReminderSelectedListener listener = this::onRepeatSelected;
            // The dialog reports the chosen interval to onRepeatSelected and is shown at a width
            // of 450.
            ViewUtils.showDialogWithWidth(RemindDialog.showReminderDialog(getContext(), 0, false, listener, title), 450);
        }
    }

    private void onBroadcastEvent(AccountManager.AccountManagerEvent event) throws Exception {
        if (event instanceof AccountManager.AccountManagerEvent.LoggedIn) {
            // Only a toggle started while logged out is replayed, and only once.
            if (pendingToggle && remindSwitch != null) {
                pendingToggle = false;
                remindSwitch.toggle();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (!isInEditMode()) {
            // clear disposes the current subscriptions but keeps the containers usable, so a later
            // attach can subscribe again.
            subscriptions.clear();
            lifecycleSubscriptions.clear();
            listener = null;
            mRemindManager.deleteObserver(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()) {
            // The switch and the stub are looked up only here, so methods that touch them need
            // inflation to have finished.
            remindSwitch = findViewById(ViewIds.remindSwitch);
            remindSwitch.setOnCheckedChangeListener(this);
            optionsStub = findViewById(ViewIds.optionsStub);
        }
    }

    public void setListener(OptionsListener listener) {
        this.listener = listener;
    }

    public void setProgram(Program program) {
        // Stores the program without loading its reminder state or changing the switch.
        this.program = program;
    }

    public void bindProgram(Program program) {
        this.program = program;
        ReminderSettings settings = mRemindManager.loadRemindState(program.getId());
        remindState = settings;
        // If this changes the switch, onCheckedChanged runs at once: checked with settings opens
        // the panel, unchecked with null settings collapses it.
        remindSwitch.setChecked(settings != null);
    }

    private void showOptions(boolean animate) {
        if (remindState == null) {
            return;
        }

        if (optionsView == null) {
            // The stub is inflated on first show only; its radios and label are bound once and
            // reused afterwards.
            optionsView = (ViewGroup)optionsStub.inflate();
            bindViews();
        }

        if (animate) {
            ShowOptionsAnimation animation = new ShowOptionsAnimation(this);
            animation.setDuration(200);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (listener != null) {
                        listener.onShown();
                    }
                    optionsShown = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            startAnimation(animation);
        } else {
            // Without animation, the view height is set to its measured wrap-content height at its
            // current width (unbounded before its first layout), and a layout pass is requested.
            ViewGroup.LayoutParams params = getLayoutParams();
            // EXACTLY keeps the laid-out width; before the first layout the width is 0, so the
            // width is left unbounded.
            measure(MeasureSpec.makeMeasureSpec(getWidth(), getWidth() > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            params.height = getMeasuredHeight();
            requestLayout();
            optionsShown = true;
        }
    }

    @Override
    public void update(Observable o, Object data) {
        // Acts only when the manager reports no active reminder for the bound program; any other
        // notification is ignored.
        if (program != null && !mRemindManager.isRemindActive(program.getId())) {
            // Trace: suppressToggle is set, setChecked(false) fires onCheckedChanged while
            // remindState is still non-null, cancelRemind consumes the flag and returns, then the
            // state is cleared and the panel collapsed.
            suppressToggle = true;
            remindSwitch.setEnabled(true);
            remindSwitch.setChecked(false);

            remindState = null;

            animateHide();
            suppressToggle = false;
        }
    }

    private void remindProgram(final Program program) {
        remindSwitch.setEnabled(false);
        // remindState is set before the request so that showOptions passes its null check on
        // success; onError sets it back to null.
        ReminderSettings settings = new ReminderSettings(program.getId(), false, 1);
        remindState = settings;

        mRemindManager.enableRemind(settings, program, new RemindManager.RemindCallback() {
            @Override
            public void onSuccess(List<Broadcast> broadcasts) {
                // The switch is already checked at this point, so this call does not run
                // onCheckedChanged again.
                remindSwitch.setChecked(true);
                remindSwitch.setEnabled(true);
                showOptions(true);
                String analyticsSourceName = sourceName;
                // An empty sourceName is reported to the tracker as "calendar".
                if (sourceName.isEmpty()) {
                    analyticsSourceName = "calendar";
                }
                pulse.trackPlacementView(program.getTitle(), analyticsSourceName);
                // Runs after showOptions has bound the panel's views, so the radios and label
                // exist.
                updateUi();
            }

            @Override
            public void onError(Throwable error) {
                App.showShortToastRes(StringIds.remindError);
                remindSwitch.setEnabled(true);
                remindSwitch.setChecked(false);
                remindState = null;
            }
        });
    }

    private void cancelRemind(Program program) {
        if (suppressToggle) {
            suppressToggle = false;
            return;
        }
        // The switch stays disabled until the manager calls back.
        remindSwitch.setEnabled(false);
        mRemindManager.disableRemind(remindState, program, new RemindManager.RemindCallback() {
            @Override
            public void onSuccess(List<Broadcast> broadcasts) {
                remindState = null;
                remindSwitch.setEnabled(true);
                animateHide();
            }

            @Override
            public void onError(Throwable error) {
                App.showShortToastRes(StringIds.remindError);
                remindSwitch.setEnabled(true);
                // Re-checking the switch restores its state while the reminder stays saved;
                // remindState is kept.
                remindSwitch.setChecked(true);
            }
        });
    }

    private void updateUi() {
        if (remindState == null) {
            return;
        }

        // isAllSelected picks the recurring radio, otherwise the single radio.
        if (remindState.isAllSelected()) {
            checkRecurringRadio();
        } else {
            checkSingleRadio();
        }

        // The repeat label is looked up from the stored interval index.
        String label = RemindTimes.getIntervalLabel(remindState.getIntervalIndex());
        repeatLabel.setText(label);
    }

    private void checkRecurringRadio() {
        radioRecurring.setChecked(true);
    }

    private void checkSingleRadio() {
        radioSingle.setChecked(true);
    }

    private void disableUi() {
        uiDisabled = true;
        TvLogger.logWarning("remind", "Disable UI");
    }

    private void enableUi() {
        uiDisabled = false;
        TvLogger.logDebug("remind", "Enable UI");
    }

    private void onRepeatSelected(final boolean recurring, final int intervalIndex) {
        // Choosing the interval that is already saved sends no request.
        if (intervalIndex == remindState.getIntervalIndex()) {
            return;
        }

        // The current recurring flag is kept; only the interval changes.
        saveRemindSettings(remindState.isAllSelected(), intervalIndex, new RemindManager.RemindCallback() {
            @Override
            public void onSuccess(List<Broadcast> broadcasts) {
                String label = RemindTimes.getIntervalLabel(intervalIndex);
                repeatLabel.setText(label);
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    private void setRecurring(final boolean recurring) {
        saveRemindSettings(recurring, remindState.getIntervalIndex(), new RemindManager.RemindCallback() {
            @Override
            public void onSuccess(List<Broadcast> broadcasts) {
                if (recurring) {
                    checkRecurringRadio();
                } else {
                    checkSingleRadio();
                }
            }

            @Override
            public void onError(Throwable error) {
                // On failure the opposite radio is checked again, undoing the radio the user had
                // just tapped.
                if (recurring) {
                    checkSingleRadio();
                } else {
                    checkRecurringRadio();
                }
            }
        });
    }

    private void saveRemindSettings(final boolean recurring, int intervalIndex, final RemindManager.RemindCallback callback) {
        // Blocks panel clicks until the callback ends with enableUi, so only one save runs at a
        // time.
        disableUi();

        // The program id comes from the current state, so remindState must be non-null here.
        final ReminderSettings settings = new ReminderSettings(remindState.getProgramId(), recurring, intervalIndex);

        mRemindManager.applyRemind(settings, program, new RemindManager.RemindCallback() {
            @Override
            public void onSuccess(List<Broadcast> broadcasts) {
                // remindState is replaced only on success, so a failed save keeps the old
                // settings.
                remindState = settings;
                callback.onSuccess(broadcasts);
                enableUi();
            }

            @Override
            public void onError(Throwable error) {
                App.showShortToastRes(StringIds.remindError);
                callback.onError(error);
                enableUi();
            }
        });
    }

    /**
     * Told when the options panel finishes opening or collapsing.
     */
    public interface OptionsListener {

        void onShown();

        void onHidden();

    }
}
