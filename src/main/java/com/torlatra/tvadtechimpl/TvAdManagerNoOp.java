/*
 * Subclass of TvAdManager whose overrides do nothing or return new inert TvAppNexusBannerNoOp
 * instances. As a result, no banner is created through these calls, stored in the section map,
 * loaded or shown. Methods it does not override, such as getAd by placement, hasAds and the other
 * refreshSingleAd variants, keep the base behavior.
 */
package com.torlatra.tvadtechimpl;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.torlatra.tvadtechimpl.adparams.AdParams;
import com.torlatra.tvadtechimpl.placements.Placement;

public class TvAdManagerNoOp extends TvAdManager {

    /**
     * The base constructor still runs, so this manager is still added as a lifecycle observer and
     * TvAdUtils still receives the application context.
     */
    public TvAdManagerNoOp(Context context, Lifecycle lifecycle, String appName,
            KeywordsProvider keywordsProvider) {
        super(context, lifecycle, appName, keywordsProvider);
    }

    @Override
    public void addTvAdtechAdCallback(TvAdBaseListener callback) {

    }

    @Override
    public TvAdBanner createNewAd(ViewGroup container, String section, Placement placement,
            int id) {
        // Each call returns a fresh banner, and nothing is put in the section map, so a later
        // lookup never returns this same instance.
        return new TvAppNexusBannerNoOp();
    }

    @Override
    public TvAdBanner createTakeoverAd(ViewGroup container) {
        return new TvAppNexusBannerNoOp();
    }

    @Override
    public void destroyAds(String section) {

    }

    @Override
    public TvAdBanner getAd(String section, int position) {
        // Unlike the base method, this never returns null. Each call builds a new banner, so two
        // calls for the same section and position give different objects.
        return new TvAppNexusBannerNoOp();
    }

    @Override
    public <T extends TvAdBanner> SparseArray<T> getAdsForSection(String section) {
        return new SparseArray<>();
    }

    @Override
    public TvAdBanner getTakeoverAd() {
        return new TvAppNexusBannerNoOp();
    }

    @Override
    public void loadAd(TvAdBanner adBanner, String section, AdParams params) {

    }

    @Override
    public synchronized void onAdSuspend() {
        super.onAdSuspend();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void refreshAd(String section, int position, AdParams adParameters) {

    }

    @Override
    public void refreshSingleAd(TvAdBanner appNexusAdBanner) {

    }

    @Override
    public void removeAdsInView(String section) {

    }

    @Override
    public void removeTvAdtechAdCallback(TvAdBaseListener callback) {

    }

    @Override
    public void setKeywordsForAdBanner(TvAdBanner banner) {

    }

    @Override
    void setManagerCallback(TvAdManager callback) {

    }

    @Override
    public void showAdsInView(String section, AdParams adParams, int firstVisibleProductPosition,
            int count) {

    }

    @Override
    public void onDestroy(final String adSection) {
        // Delegates to the base. The section map is only filled through the create methods, which
        // are overridden here, so the base hasAds check returns early.
        super.onDestroy(adSection);
    }
}
