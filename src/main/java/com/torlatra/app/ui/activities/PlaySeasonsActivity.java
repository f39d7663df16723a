/*
 * Hosts one fragment whose class name and argument bundle come in as intent extras, and builds its
 * tag from both with UiUtils.buildFragmentTag. onCreate looks the tag up before creating a
 * fragment, so a fragment the manager already holds under that tag is reused instead of
 * duplicated. onNewIntent rebuilds the tag from the new intent, puts the found or new fragment in
 * the container, then stores the intent. onResume marks whatever fragment sits in the container as
 * visible, and the home item closes the activity.
 */
package com.torlatra.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torlatra.app.AppIds;
import com.torlatra.app.AppLayouts;
import com.torlatra.app.FeatureFlags;

import base.BaseActivity;
import di.AppComponent;
import util.UiUtils;

public class PlaySeasonsActivity extends BaseActivity {

    private FragmentManager fragmentManager;
    private String fragmentTag;

    @Override
    protected int getLayoutId() {
        return AppLayouts.PLAY_SEASONS;
    }

    @Override
    public void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cached here and read again by onNewIntent and onResume, so both rely on onCreate having
        // run first.
        fragmentManager = getSupportFragmentManager();

        Intent intent = getIntent();
        String fragmentClass = intent.getStringExtra("com.torlatra.app.EXTRA_FRAGMENT_CLASS");
        Bundle args = intent.getBundleExtra("com.torlatra.app.EXTRA_FRAGMENT_ARGS");
        fragmentTag = UiUtils.buildFragmentTag(fragmentClass, args);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // After a configuration change the fragment manager restores its fragments, so one with
        // this tag may already exist; creating another would stack a duplicate in the container.
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);

        // Reuse an existing fragment with the same tag, re-attaching it if it was detached
        if (fragment == null) {
            fragment = Fragment.instantiate(this, fragmentClass, args);
            transaction.c(AppIds.FRAGMENT_CONTAINER, fragment, fragmentTag);
        } else if (fragment.isDetached()) {
            transaction.g(fragment);
        }

        transaction.h();

        // Back navigation is only set up when the seasons feature flag is on.
        if (FeatureFlags.isSeasonsEnabled()) {
            setupBackNavigation();
        }
        if (k0() != null) {
            k0().s(true);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String fragmentClass = intent.getStringExtra("com.torlatra.app.EXTRA_FRAGMENT_CLASS");
        Bundle args = intent.getBundleExtra("com.torlatra.app.EXTRA_FRAGMENT_ARGS");
        fragmentTag = UiUtils.buildFragmentTag(fragmentClass, args);

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, fragmentClass, args);
        }

        transaction.r(AppIds.FRAGMENT_CONTAINER, fragment, fragmentTag).h();

        // Without this, getIntent would keep returning the intent the activity was first started
        // with.
        setIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home item closes this activity rather than starting a parent.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Looked up by container id, not by tag, so it finds whichever fragment onCreate or
        // onNewIntent last placed there.
        Fragment fragment = fragmentManager.findFragmentById(AppIds.FRAGMENT_CONTAINER);
        if (fragment != null) {
            fragment.setUserVisibleHint(true);
        }
    }

}
