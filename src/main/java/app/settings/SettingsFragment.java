/*
 * A settings screen fragment that shows a tab pager holding the push-settings page. It keeps the
 * push-setting choices that page reports through onPushSettings, and runAfterPushSettingsSaved
 * saves them before running a caller's action. Its options come from the arguments Bundle built by
 * newInstance and are read in onCreateView, and the choice list and its modified flag survive
 * recreation through the saved-instance Bundle. Between onStart and onStop it follows account
 * events. When DeviceUtils reports tablet-or-phone but not phone, it also registers a listener on
 * the host BaseActivity that opens the tabs screen. onCreateView throws IllegalArgumentException
 * unless push settings are enabled.
 */
package app.settings;

import app.di.FragmentComponent;
import app.reminder.ReminderManager;
import app.ui.fragment.VisibilityFragment;
import app.ui.pager.ContainerVisibility;
import app.ui.pager.TabPagerAdapter;
import app.util2.ViewUtils;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.torlatra.app.App;
import com.torlatra.app.DeviceUtils;
import com.torlatra.app.IntentFactory;
import com.torlatra.app.LayoutIds;
import com.torlatra.app.StringIds;
import com.torlatra.app.ViewIds;
import com.torlatra.app.account.AccountManager;
import com.torlatra.app.api.v2.models.PushSetting;
import com.torlatra.app.common.integration.BaseActivity;
import com.torlatra.app.ui.widgets.TvViewPager;

import app.settings.push.PushSettingsPage;
import app.push.PushSettingsInteractor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SettingsFragment extends VisibilityFragment implements PushSettingsPage.Listener {

    /**
     * Keys for the boolean options that newInstance stores in the arguments Bundle and
     * onCreateView reads back; each defaults to false when absent.
     */
    private static final String ARG_NEWSLETTER = "com.torlatra.app.SettingsActivity.ARG_NEWSLETTER";
    private static final String ARG_PUSH_SETTINGS = "com.torlatra.app.SettingsActivity.ARG_PUSH_SETTINGS";

    private static final String SKIP_PAGER_TABS = "com.torlatra.app.SettingsActivity.SKIP_PAGER_TABS";
    private static final String SKIP_TITLE = "com.torlatra.app.SettingsActivity.SKIP_TITLE";

    /**
     * EXTRA_TAB_INDEX goes into the arguments, while the other two keys are used only by
     * onSaveInstanceState and the restore in onCreateView.
     */
    private static final String EXTRA_TAB_INDEX = "extra_tab_index";
    private static final String EXTRA_PUSH_SETTINGS_MODIFIED = "push_settings_modified";
    private static final String EXTRA_PUSH_SETTINGS = "push_settings_opt_out";

    /**
     * Filled by SettingsFragmentMembersInjector when injectComponent runs; used to save push
     * settings and to follow account events.
     */
    @Inject
    PushSettingsInteractor mPushSettingsInteractor;
    @Inject
    AccountManager mAccountManager;

    private TvViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    private TextView titleView;

    private boolean skipTitle;
    private boolean skipPagerTabs;
    /**
     * Copied from the arguments in onCreateView; pushSettingsEnabled decides both what the pager
     * contains and whether runAfterPushSettingsSaved saves anything.
     */
    private boolean pushSettingsEnabled;
    private boolean newsletterEnabled;

    private ReminderManager preferences;
    /**
     * Holds only the account-event subscription made in onStart; onStop and onDestroy clear it, so
     * the subscription ends when the fragment stops.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * The latest choices reported by the push page, and whether a save is needed; onPushSettings
     * sets both, and the saved state restores them.
     */
    private List<PushSetting> pushSettings;
    private boolean pushSettingsModified;

    /**
     * stopped becomes true in onStop and tells onStart to re-register the navigation listener that
     * onStop removed.
     */
    private ProgressDialog progressDialog;
    private Runnable pendingAction;
    private boolean stopped;

    /**
     * Registered on the host BaseActivity; each time isEnabled is queried it starts the tabs
     * activity and returns true.
     */
    private ContainerVisibility navigationListener =
       new ContainerVisibility() {
        @Override
        public boolean isEnabled() {
            startActivity(IntentFactory.INSTANCE.getTabsIntent());
            return true;
        }
    };

    /**
     * Only a LoggedIn event with a pending action does anything; that action then goes through the
     * same save-then-run path as a direct caller.
     */
    private void onAccountStateChanged(AccountManager.AccountManagerEvent accountEvent) throws Exception {
        if (accountEvent instanceof AccountManager.AccountManagerEvent.LoggedIn && pendingAction != null) {
            runAfterPushSettingsSaved(pendingAction);
        }
    }

    /**
     * Packs all options into the arguments Bundle so they outlive recreation of the fragment;
     * onCreateView reads these arguments without a null check.
     */
    public static SettingsFragment newInstance(int tabIndex, boolean skipPagerTabs, boolean skipTitle,
                                               boolean pushSettings, boolean newsletter) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_TAB_INDEX, tabIndex);
        args.putBoolean(SKIP_PAGER_TABS, skipPagerTabs);
        args.putBoolean(SKIP_TITLE, skipTitle);
        args.putBoolean(ARG_PUSH_SETTINGS, pushSettings);
        args.putBoolean(ARG_NEWSLETTER, newsletter);
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Saves first only when push settings are enabled and have been modified; otherwise execute
     * runs at once on the calling thread. The save runs on the io scheduler and its result arrives
     * on the main thread. On success the loading dialog is dismissed and then execute runs. On
     * error a toast is shown and execute never runs.
     */
    public void runAfterPushSettingsSaved(final Runnable execute) {
        if (pushSettingsEnabled && pushSettingsModified) {
            progressDialog = ViewUtils.createLoadingDialog(getActivity());
            progressDialog.show();
            mPushSettingsInteractor.saveSettings(pushSettings)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(pushSettings -> {
                    onPushSettingsSaved(execute, pushSettings);
                }, error-> {
                    showPushSettingsError(error);
                });
        } else {
            execute.run();
        }
    }

    /**
     * Dismisses the dialog before running execute, so the action does not run behind the loading
     * dialog; the Boolean result is not used.
     */
    private void onPushSettingsSaved(final Runnable execute, Boolean pushSettings) throws Exception {
        dismissProgressDialog(); execute.run();
    }

    @Override
    protected void injectComponent(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public void onHidden() { }

    @Override
    public void onShown() { }

    /**
     * With hasPushSetting, the reported list is copied into a new ArrayList and marked modified.
     * Otherwise the list is emptied and the flag cleared, so runAfterPushSettingsSaved skips
     * saving. The selected and hasChildren values are ignored.
     */
    @Override
    public void onPushSettings(List<PushSetting> pushSettings, PushSetting selected, boolean hasChildren, boolean hasPushSetting) {
        if (hasPushSetting) {
            this.pushSettings = new ArrayList<>();
            this.pushSettings.addAll(pushSettings);
            pushSettingsModified = true;
        } else {
            this.pushSettings = new ArrayList<>();
            this.pushSettingsModified = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.K, container, false);
        Bundle args = getArguments();
        titleView = (TextView) view.findViewById(ViewIds.g4);

        // Missing keys default to false, so a Bundle without ARG_PUSH_SETTINGS leads to the
        // exception below.
        this.skipPagerTabs = args.getBoolean(SKIP_PAGER_TABS, false);
        this.skipTitle = args.getBoolean(SKIP_TITLE, false);
        this.pushSettingsEnabled = args.getBoolean(ARG_PUSH_SETTINGS, false);
        this.newsletterEnabled = args.getBoolean(ARG_NEWSLETTER, false);

        pagerAdapter = new TabPagerAdapter(requireContext(), getChildFragmentManager());
        // The push page is the pager's only tab; without push settings enabled, no page is built
        // and creation fails.
        if(pushSettingsEnabled) {
            pagerAdapter.addItem(PushSettingsPage.class.getName(), null, getString(StringIds.q8), 0);
        } else {
            throw new IllegalArgumentException("Channels and BradeVik are now replaced with Modules");
        }

        titleView.setVisibility(pushSettingsEnabled ? View.VISIBLE : View.GONE);

        viewPager = (TvViewPager) view.findViewById(ViewIds.a2);
        // Keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);

        // The index is applied only when the key exists; otherwise the pager stays on its default
        // page.
        if (args.containsKey(EXTRA_TAB_INDEX)) {
            int page = args.getInt(EXTRA_TAB_INDEX, 0);
            viewPager.setCurrentItem(page);
        }

        tabLayout = (TabLayout) view.findViewById(ViewIds.E1);
        tabLayout.setupWithViewPager(viewPager);

        if (skipPagerTabs) {
            tabLayout.setVisibility(View.GONE);
        }

        preferences = ReminderManager.getInstance();
        // Saved state replaces whatever was set before, restoring unsaved choices and their
        // modified flag after recreation; the list comes back null if it was saved as null.
        if (savedInstanceState != null) {
            this.pushSettingsModified = savedInstanceState.getBoolean(EXTRA_PUSH_SETTINGS_MODIFIED);
            this.pushSettings = (List<PushSetting>)savedInstanceState.getSerializable(EXTRA_PUSH_SETTINGS);
        }

		// The listener is first registered here under these device checks; after that, onStop and
		// onStart remove and re-add it.
		if (DeviceUtils.isTabletOrPhone() && !DeviceUtils.isPhone()) {
            ((BaseActivity) getActivity()).addListener(navigationListener);
		}

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // skipTitle returns before any other check, so the exception below cannot happen when
        // titles are skipped; the push title takes precedence over the newsletter title.
        if (skipTitle) {
            return;
        }

        if (this.pushSettingsEnabled) {
            getActivity().setTitle(getString(StringIds.q8));
            return;
        }

        if (this.newsletterEnabled) {
            getActivity().setTitle(getString(StringIds.C7));
            return;
        }

        // Reached only when titles are shown and neither push nor newsletter mode is enabled.
        throw new IllegalArgumentException("Channels and BradeVik are now replaced with Modules");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(EXTRA_PUSH_SETTINGS_MODIFIED, pushSettingsModified);
        // The cast holds for the ArrayList built in onPushSettings, and a null list is stored as
        // null.
        outState.putSerializable(EXTRA_PUSH_SETTINGS, (Serializable)pushSettings);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // After a prior onStop, and only under these device checks, the listener is removed and
        // then added, so it ends up registered once rather than twice.
        if (stopped && DeviceUtils.isTabletDevice() && DeviceUtils.isTabletOrPhone() && !DeviceUtils.isPhone()) {
            ((BaseActivity) getActivity()).removeListener(navigationListener);
            ((BaseActivity) getActivity()).addListener(navigationListener);
        }
        stopped = false;
        // Subscribes again on every start; onStop drops the disposable, so account events are
        // handled only while the fragment is started.
        disposables.add(mAccountManager.getAccountEvents()
              .subscribeOn(io.reactivex.schedulers.Schedulers.io())
              .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
              .subscribe(accountEvent -> onAccountStateChanged(accountEvent), error -> ignoreError(error)));
    }

    /**
     * Account stream errors are swallowed, so the subscription has an error handler and nothing is
     * reported.
     */
    private static void ignoreError(Throwable error) throws Exception { }

    private void showPushSettingsError(Throwable error) throws Exception {
        // isAdded guards getResources, which needs an attached fragment; when the fragment is
        // detached, neither the toast nor the dialog dismissal happens.
        if (isAdded()) {
            Resources res = getResources();
            App.showShortToast(res.getString(StringIds.K6));
            dismissProgressDialog();
        }
    }

    @Override
    public void onStop() {
        // Clearing here ends the account subscription; the listener is removed only when
        // DeviceUtils reports a tablet device.
        disposables.clear();
        if (DeviceUtils.isTabletDevice()) {
            ((BaseActivity) getActivity()).removeListener(navigationListener);
        }
        stopped = true;
        super.onStop();
    }

    /**
     * Does nothing when no dialog was created; an IllegalArgumentException from cancel is
     * swallowed, so the save callbacks do not fail here.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            try {
                progressDialog.cancel();
            } catch (IllegalArgumentException ignore) { }
        }
    }
}
