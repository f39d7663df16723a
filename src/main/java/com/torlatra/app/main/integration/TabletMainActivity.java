/*
 * Adds an ad banner and an optional ad header to the drawer activity that slide in step with the
 * drawer, and filters incoming intents by the screen on show. onCreate finds both views in the
 * layout or, on a tablet layout that lacks them, overlays an inflated container holding them,
 * hidden at first. Each drawer slide then shows them and moves them according to the slide offset.
 * onNewIntent waits for pending settings to save, drops intents while search is shown, and
 * otherwise passes them to the superclass.
 */
package com.torlatra.app.main.integration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torlatra.app.DeviceUtils;
import com.torlatra.app.LayoutIds;
import com.torlatra.app.TvLogger;
import com.torlatra.app.ViewIds;
import com.torlatra.app.ui.widgets.TextViewPlus;
import com.torlatra.tvadtechimpl.TvAdManager;
import com.torlatra.tvadtechimpl.views.TvAdBannerPlaceholder;

import app.search.SearchFragment;
import app.settings.SettingsFragment;

/**
 * The main activity for tablets.
 */
public class TabletMainActivity extends DrawerActivity {

    private static final String logTag = "TabletMainActivity";

    /**
     * Stays null when the layout has no banner and the device is not on a tablet layout, and
     * onDrawerSlide then does no more than the superclass.
     */
    private TvAdBannerPlaceholder adBannerPlaceholder;
    private TextViewPlus adHeader ;


    private boolean isShowingSearchScreen() {
        return getContentFragment() instanceof SearchFragment;
    }

    private boolean isShowingSettingsScreen() {
        return getContentFragment() instanceof SettingsFragment;
    }

    private void handleNewIntent(Intent intent) {
        // Calls the superclass directly, so a deferred intent is not sent back through this
        // class's settings and search checks.
        super.onNewIntent(intent);
    }


    @Override
    public void onDrawerSlide(DrawerPage slidedToPage, float slideOffset) {
        super.onDrawerSlide(slidedToPage, slideOffset);

        // The parent check skips a banner that is not attached to the view tree, because the width
        // below is read from its parent.
        if (adBannerPlaceholder != null && adBannerPlaceholder.getParent() != null) {
            adBannerPlaceholder.setVisibility(View.VISIBLE);
            if (TvAdManager.SHOW_AD_HEADER) {
                adHeader.setVisibility(View.VISIBLE);
            }
            if (DeviceUtils.isLandscape(this)) {
                // Example: a parent 800 px wide at slide offset 0.25 gives a translation of 600,
                // and a fully open drawer (offset 1) gives 0, so the banner then sits in place.
                int parentWidth = ((ViewGroup) adBannerPlaceholder.getParent()).getWidth();
                /* The translation is the inverse of the slide offset; bigger slide offset,
                   lesser translation. */
                adBannerPlaceholder.setTranslationX(parentWidth * (1f - slideOffset));

                if (TvAdManager.SHOW_AD_HEADER) {
                    int headerWidth = ((ViewGroup) adHeader.getParent()).getWidth();
                    /* The translation is the inverse of the slide offset; bigger slide offset,
                       lesser translation. */
                    adHeader.setTranslationX(headerWidth * (1f - slideOffset));
                }
            } else if (DeviceUtils.isPortrait(this)) {
                int bannerWidth = adBannerPlaceholder.getWidth();
                /* The translation is the inverse of the slide offset; bigger slide offset,
                   lesser translation. */
                adBannerPlaceholder.setTranslationY(bannerWidth * (1f - slideOffset));

                if (TvAdManager.SHOW_AD_HEADER) {
                    int headerWidth = adHeader.getWidth();
                    /* The translation is the inverse of the slide offset; bigger slide offset,
                       lesser translation. */
                    adHeader.setTranslationY(headerWidth * (1f - slideOffset));
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adBannerPlaceholder = findViewById(ViewIds.d);
        adHeader = findViewById(ViewIds.g);
        // The container is inflated against the decor view only to get its layout params (attach
        // is false), and is then added over the existing content.
        if (adBannerPlaceholder == null && DeviceUtils.isTabletLayout(this)) {
            ViewGroup contentView = (ViewGroup) getWindow().getDecorView(); // top-level view of the window
            LinearLayout layoutContainer = (LinearLayout) getLayoutInflater().inflate(LayoutIds.k, contentView, false);
            addContentView(layoutContainer, layoutContainer.getLayoutParams());
            adBannerPlaceholder = layoutContainer.findViewById(ViewIds.d);
            // The banner is kept GONE and the header INVISIBLE until the first drawer slide makes
            // them visible.
            adBannerPlaceholder.setVisibility(View.GONE);
            adHeader = findViewById(ViewIds.g);
            if(TvAdManager.SHOW_AD_HEADER) {
                adHeader.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        TvLogger.logTrace(logTag, "New intent: %s", intent);
        // The intent is held until the settings screen reports its push settings saved, and is
        // then delivered through handleNewIntent.
        if (isShowingSettingsScreen()) {
            ((SettingsFragment) getContentFragment()).runAfterPushSettingsSaved(
                    () -> handleNewIntent(intent));

        } else {
            if (isShowingSearchScreen()) {
                // New intents are not passed on while the search screen is shown
                SearchFragment searchFragment = ((SearchFragment) getContentFragment());
            } else {
                super.onNewIntent(intent);
            }
        }
    }
}
