/*
 * Generic host that shows one fragment named by a class-name extra and built with an args bundle.
 * Its tag combines the class name with a hash of the args, so recreation finds the existing
 * instance instead of adding a duplicate. onCreate adds or reattaches it, and onNewIntent replaces
 * whatever is shown. The home arrow goes through the back dispatcher, and an args flag can hide
 * the toolbar.
 */
package com.torlatra.app.ui.activities;

import app.util2.ViewUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.di.ActivityComponent;

import com.torlatra.app.LayoutIds;
import com.torlatra.app.ViewIds;
import com.torlatra.app.common.integration.BaseAdActivity;

public class SimpleFragmentActivity extends BaseAdActivity {

    private String fragmentTag;

    private FragmentManager fragmentManager;

    @Override
    protected int getLayoutResId() {
        return LayoutIds.activityFragment;
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    private void applyOrientation(Intent intent) {
        //should activity follow the screen or not
        if (intent.getBooleanExtra("com.torlatra.app.EXTRA_ORIENTATION_UNSPECIFIED", false)) {
            unlockOrientation();
        } else {
            lockOrientationToPortrait();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        Intent intent = getIntent();
        applyOrientation(intent);
        String className = intent.getStringExtra("EXTRA_FRAGMENT_CLASS");
        Bundle args = intent.getBundleExtra("EXTRA_FRAGMENT_ARGS");
        // The same class with different args yields different tags, so each combination has its
        // own fragment identity.
        fragmentTag = ViewUtils.keyWithBundleHash(className, args);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        // A found and attached fragment is left alone, and the commit below then changes nothing.
        if (fragment == null) {
            fragment = Fragment.instantiate(this, className, args);
            transaction.add(ViewIds.fragmentContainer, fragment, fragmentTag);
        } else if (fragment.isDetached()) {
            transaction.attach(fragment);
        }
        transaction.commit();
        // Without args the up arrow is not enabled and the toolbar always stays. SHOW_TOOLBAR
        // defaults to true, so only an explicit false hides it.
        if (args != null) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            boolean showToolbar = args.getBoolean("com.torlatra.app.SHOW_TOOLBAR", true);
            if (!showToolbar) {
                findViewById(ViewIds.toolbar).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Orientation is not reapplied here; only onCreate reads that extra.
        super.onNewIntent(intent);
        String className = intent.getStringExtra("EXTRA_FRAGMENT_CLASS");
        Bundle args = intent.getBundleExtra("EXTRA_FRAGMENT_ARGS");
        fragmentTag = ViewUtils.keyWithBundleHash(className, args);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, className, args);
        }
        // Replace rather than add, so the container holds just the new fragment even when the tag
        // matches an existing one.
        transaction.replace(ViewIds.fragmentContainer, fragment, fragmentTag).commit();
        setIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Routing the up arrow through the dispatcher makes it behave exactly like the back
            // button, registered callbacks included.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Fragment fragment = fragmentManager.findFragmentById(ViewIds.fragmentContainer);
        if (fragment != null) {
            // Marks the fragment in the container as visible to the user on every resume.
            fragment.setUserVisibleHint(true);
        }
    }
}
