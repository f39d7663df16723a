/*
 * Details screen: a swipeable pager of detail pages built from intent extras. If a details URL
 * extra is present, there is a single web page. Otherwise the intent goes through deep-link
 * resolution and yields one DetailsFragment per play id, else one per broadcast id, else one page
 * from individual extras. The starting page comes from the intent or from saved state, and
 * onNewIntent rebuilds the pages from scratch. Back presses go first to listeners the pages
 * register through BackPressHost, and pages receive window insets dispatched by the pager.
 */
package com.torlatra.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.di.ActivityComponent;
import pager.DetailsPagerAdapter;
import pager.PageChangeListener;
import app.ui.webview.WebViewFragment;

import com.torlatra.app.Constants;
import com.torlatra.app.IntentFactory;
import com.torlatra.app.LayoutIds;
import com.torlatra.app.ViewIds;
import com.torlatra.app.common.integration.BaseAdActivity;
import com.torlatra.app.ui.widgets.TvViewPager;

import com.torlatra.app.ui.fragments.detailsv2.view.DetailsFragment;

import java.util.ArrayList;
import java.util.List;

import host.BackPressHost;
import host.DetailsHost;
import navigation.BackPressListener;

public class DetailsActivity extends BaseAdActivity implements PageChangeListener.Listener, Constants, DetailsHost, BackPressHost {

    /**
     * Filled by pages via addBackPressListener; onBackPressed walks it from the end.
     */
    private final List<BackPressListener> backPressListeners = new ArrayList<>();

    private TvViewPager viewPager;

    private DetailsPagerAdapter pagerAdapter;

    /**
     * Index the pager opens on; onPageSelected sets it to -1 once the user lands on a different
     * loaded page.
     */
    private int currentItem;

    @Override
    protected int getLayoutResId() {
        return LayoutIds.activityDetails;
    }

    private void loadIntentArguments(Intent intent, Bundle savedInstanceState) {
        // A new adapter is made on every call, so a new intent throws away all previous pages.
        pagerAdapter = new DetailsPagerAdapter(getSupportFragmentManager());
        // In the URL branch currentItem is not read from the intent and keeps its prior value, 0
        // on first creation.
        if (intent.getExtras() != null && intent.getExtras().containsKey("com.torlatra.app.EXTRA_DETAILS_URL")) {
            String url = intent.getExtras().getString("com.torlatra.app.EXTRA_DETAILS_URL");
            Bundle args = new Bundle();
            args.putString("com.torlatra.app.EXTRA_URL", url);
            pagerAdapter.addFragment(WebViewFragment.class, args, null);
            setupViewPager();
        } else {
            // Only this branch resolves deep links; every extra below is read from the returned
            // intent, not the original.
            intent = IntentFactory.INSTANCE.resolveDeepLink(intent);
            currentItem = intent.getIntExtra("com.torlatra.app.SELECTED_INDEX", 0);
            if (savedInstanceState != null) {
                // Saved state wins over the intent index, so recreation reopens the page last
                // shown.
                currentItem = savedInstanceState.getInt("com.torlatra.app.KEY_CURRENT_ITEM", currentItem);
            }
            boolean ignoreUserSettings = intent.getBooleanExtra("com.torlatra.app.EXTRA_IGNORE_USER_SETTINGS", false);
            boolean openedFromPush = intent.getBooleanExtra("com.torlatra.app.EXTRA_OPENED_FROM_PUSH", false);
            // Integer.MIN_VALUE marks an absent id. Both list branches then omit ARG_PROGRAM_ID,
            // but the single-page branch stores it as is.
            int programId = intent.getIntExtra("com.torlatra.app.EXTRA_PROGRAM_ID", Integer.MIN_VALUE);
            String playProgramIdentifier = intent.getStringExtra("com.torlatra.app.EXTRA_PLAY_PROGRAM_IDENTIFIER");
            int playEpisodeId = intent.getIntExtra("com.torlatra.app.EXTRA_PLAY_EPISODE_ID", Integer.MIN_VALUE);
            String programSlug = intent.getStringExtra("com.torlatra.app.EXTRA_PROGRAM_SLUG");
            String preferredBroadcastId = intent.getStringExtra("com.torlatra.app.EXTRA_BROADCAST_ID");
            ArrayList<Integer> playIds = intent.getIntegerArrayListExtra("com.torlatra.app.EXTRA_PLAY_ID_LIST");
            ArrayList<String> broadcastIds = intent.getStringArrayListExtra("com.torlatra.app.EXTRA_BROADCAST_ID_LIST");
            // Play ids take precedence: playIds [5, 7] gives two pages with identifiers "5" and
            // "7", whatever broadcast ids are present.
            if (playIds != null && playIds.size() > 0) {
                for (int playId : playIds) {
                    Bundle args = new Bundle();
                    if (programId != Integer.MIN_VALUE) {
                        args.putInt("com.torlatra.app.ARG_PROGRAM_ID", programId);
                    }
                    args.putBoolean("com.torlatra.app.ARG_IGNORE_USER_SETTINGS", ignoreUserSettings);
                    args.putBoolean("com.torlatra.app.ARG_OPENED_FROM_PUSH", openedFromPush);
                    args.putString("com.torlatra.app.ARG_PLAY_PROGRAM_IDENTIFIER", String.valueOf(playId));
                    pagerAdapter.addFragment(DetailsFragment.class, args, null);
                }
            } else if (broadcastIds != null && broadcastIds.size() > 0) {
                for (String broadcastId : broadcastIds) {
                    Bundle args = new Bundle();
                    if (programId != Integer.MIN_VALUE) {
                        args.putInt("com.torlatra.app.ARG_PROGRAM_ID", programId);
                    }
                    args.putBoolean("com.torlatra.app.ARG_IGNORE_USER_SETTINGS", ignoreUserSettings);
                    args.putBoolean("com.torlatra.app.ARG_OPENED_FROM_PUSH", openedFromPush);
                    args.putString("com.torlatra.app.ARG_BROADCAST_ID", broadcastId);
                    pagerAdapter.addFragment(DetailsFragment.class, args, null);
                }
            } else {
                Bundle args = new Bundle();
                args.putInt("com.torlatra.app.ARG_PROGRAM_ID", programId);
                args.putInt("com.torlatra.app.ARG_PLAY_EPISODE_ID", playEpisodeId);
                args.putString("com.torlatra.app.ARG_PLAY_PROGRAM_IDENTIFIER", playProgramIdentifier);
                // A missing broadcast id is passed on as an empty string rather than null.
                args.putString("com.torlatra.app.ARG_BROADCAST_ID", preferredBroadcastId != null ? preferredBroadcastId : "");
                args.putString("com.torlatra.app.ARG_PROGRAM_SLUG", programSlug);
                args.putBoolean("com.torlatra.app.ARG_IGNORE_USER_SETTINGS", ignoreUserSettings);
                args.putBoolean("com.torlatra.app.ARG_OPENED_FROM_PUSH", openedFromPush);
                pagerAdapter.addFragment(DetailsFragment.class, args, null);
            }
            setupViewPager();
        }
    }

    private WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        //pass the insets on to every page and consume them if any page did
        WindowInsetsCompat insets = ViewCompat.onApplyWindowInsets(view, windowInsets);
        // If the pager's default handling already consumed the insets, the pages are not offered
        // them.
        if (!insets.isConsumed()) {
            boolean consumeInsets = false;
            int childcount = viewPager.getChildCount();
            for (int i = 0; i < childcount; i++) {
                View childView = viewPager.getChildAt(i);
                ViewCompat.dispatchApplyWindowInsets(childView, insets);
                if (insets.isConsumed()) {
                    consumeInsets = true;
                }
            }
            if (consumeInsets) {
                insets = insets.consumeSystemWindowInsets();
            }
        }
        return insets;
    }

    /**
     * If the layout has no pager, nothing is wired and pages stay only in the adapter.
     */
    private void setupViewPager() {
        viewPager = findViewById(ViewIds.detailsViewPager);
        if (viewPager != null) {
            // One offscreen page keeps just the immediate neighbours of the shown page alive.
            viewPager.setOffscreenPageLimit(1);
            viewPager.setAdapter(pagerAdapter);
            // Set after setAdapter so the index refers to the new pages.
            viewPager.setCurrentItem(currentItem);
            viewPager.addOnPageChangeListener(new PageChangeListener(this));
            ViewCompat.setOnApplyWindowInsetsListener(viewPager, (v, insets) -> onApplyWindowInsets(v, insets));
        }
    }

    @Override
    public Fragment getContentFragment() {
        // Before loadIntentArguments has created an adapter, the base class decides.
        if (pagerAdapter != null) {
            return pagerAdapter.getFragment(viewPager.getCurrentItem());
        }
        return super.getContentFragment();
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //noop
    }

    @Override
    public void onPageSelected(int position) {
        // The count check keeps getFragment in range. currentItem becomes -1 only for a different
        // position whose fragment already exists.
        if (currentItem != position && pagerAdapter.getCount() > position) {
            if (pagerAdapter.getFragment(position) != null) {
                currentItem = -1;
            }
        }
    }

    @Override
    public void onPageDeselected(int position) {
        //noop
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadIntentArguments(getIntent(), savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle("");
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy so the adapter lets go of its fragments while the
        // activity is still alive.
        if (pagerAdapter != null) {
            pagerAdapter.release();
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new intent; passing null saved state means
        // the index comes from the intent alone.
        setIntent(intent);
        loadIntentArguments(intent, null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (viewPager != null) {
            // Read back in loadIntentArguments as the preferred starting page.
            outState.putInt("com.torlatra.app.KEY_CURRENT_ITEM", viewPager.getCurrentItem());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void addBackPressListener(BackPressListener listener) {
        backPressListeners.add(listener);
    }

    @Override
    public void removeBackPressListener(BackPressListener listener) {
        backPressListeners.remove(listener);
    }

    @Override
    public void clearBackStack() {
        // Popping with a null name and the inclusive flag clears the whole back stack.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /** The pages' listeners are asked first, the latest added first. */
    @Override
    public void onBackPressed() {
        for (int i = backPressListeners.size() - 1; i >= 0; i--) {
            if (backPressListeners.get(i).onBackPressed()) {
                return;
            }
        }
        // Reached when the list is empty or every listener returned false.
        super.onBackPressed();
    }
}
