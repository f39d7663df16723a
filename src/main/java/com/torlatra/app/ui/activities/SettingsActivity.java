/*
 * Hosts a single settings fragment, found again by tag after recreation or otherwise built from
 * intent extras. A back press is deferred until the fragment reports its push settings saved. On
 * wide layouts orientation is locked to portrait; onDestroy unlocks it.
 */
package com.torlatra.app.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import app.di.ActivityComponent;
import app.settings.SettingsFragment;

import com.torlatra.app.DeviceUtils;
import com.torlatra.app.LayoutIds;
import com.torlatra.app.ViewIds;
import com.torlatra.app.common.integration.BaseActivity;

public class SettingsActivity extends BaseActivity {

    private SettingsFragment settingsFragment;

    @Override
    protected int getLayoutResId() {
        return LayoutIds.activityFragment;
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    private void handleBackPressed() {
        // The default back handling runs only if the fragment is not being removed at the time the
        // saved-callback fires.
        if (!settingsFragment.isRemoving()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation waits on the fragment; the activity pops only through handleBackPressed.
        settingsFragment.runAfterPushSettingsSaved(this::handleBackPressed);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DeviceUtils.hasWideLayout()) {
            lockOrientationToPortrait();
        }
        int tabIndex = getIntent().getIntExtra("extra_tab_index", 0);
        boolean openPushItem = getIntent().getBooleanExtra("com.torlatra.app.SettingsActivity.ARG_PUSH_SETTINGS", false);
        boolean openNewsletterItem = getIntent().getBooleanExtra("com.torlatra.app.SettingsActivity.ARG_NEWSLETTER", false);
        boolean openAccountItem = getIntent().getBooleanExtra("com.torlatra.app.SettingsActivity.ARG_ACCOUNT_SETTINGS", false);
        boolean skipPagerTabs = getIntent().getBooleanExtra("com.torlatra.app.SettingsActivity.SKIP_PAGER_TABS", false);
        boolean skipTitle = getIntent().getBooleanExtra("com.torlatra.app.SettingsActivity.SKIP_TITLE", false);
        // Reusing the tagged instance keeps the fragment's own state across recreation; the
        // replace below reuses the same tag so the lookup keeps working.
        settingsFragment = (SettingsFragment) getSupportFragmentManager().findFragmentByTag("SettingsFragment");
        if (settingsFragment == null) {
            settingsFragment = SettingsFragment.newInstance(tabIndex, skipPagerTabs, skipTitle, openPushItem, openNewsletterItem);
        }
        getSupportFragmentManager().beginTransaction().replace(ViewIds.fragmentContainer, settingsFragment, "SettingsFragment").commit();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super, undoing the portrait lock from onCreate whether or not it was applied.
        unlockOrientation();
    }
}
