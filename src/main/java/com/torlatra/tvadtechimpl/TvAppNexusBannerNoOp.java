/*
 * AppNexusBanner subclass whose overrides ignore their arguments. Loading, stopping, messaging,
 * URL loading and the configuration setters (container, params, section, keys, height, flags,
 * viewability) therefore have no effect. Members not overridden here, such as isLoaded, keep
 * AppNexusBanner's behavior.
 */
package com.torlatra.tvadtechimpl;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.torlatra.tvadtechimpl.adparams.AdParams;
import com.torlatra.tvadtechimpl.placements.Placement;

public class TvAppNexusBannerNoOp extends AppNexusBanner {

    /**
     * This package-private constructor is used by TvAdManagerNoOp. It passes no section, position,
     * placement or app name to AppNexusBanner.
     */
    TvAppNexusBannerNoOp() {
    }

    public TvAppNexusBannerNoOp(String adSection, int position, Placement placement,
            String appName) {
        super(adSection, position, placement, appName);
    }

    @Override
    public void clearConfiguration() {

    }

    @Override
    public void forceStop() {

    }

    @Override
    public String getAdSection() {
        // Always returns an empty string, because setAdSection discards its input. Any caller that
        // reads the section back, as TvAdManager's refresh methods do, gets this value.
        return "";
    }

    @Override
    public void load(AdParams adParams, Context activityContext) {

    }

    @Override
    public void onAdFailure(String error) {

    }

    @Override
    public void onAdSuccess() {

    }

    @Override
    public void sendMessage(String message) {

    }

    @Override
    public void sendMessage(String methodName, ValueCallback<String> resultCallback) {

    }

    @Override
    public void setAdParams(AdParams adParams) {

    }

    @Override
    public void setAdSection(String adSection) {

    }

    @Override
    public void setContainer(ViewGroup container) {

    }

    @Override
    public void setDefaultHeight(int height) {

    }

    @Override
    public void setForceLoad(boolean forceLoad) {

    }

    @Override
    public void setInterstitialAd(boolean interstitialAd) {

    }

    @Override
    public void setIsHeader(boolean isHeader) {

    }

    @Override
    public void setOverrideKeys(String overrideKeys) {

    }

    @Override
    public void setViewable(boolean viewable) {

    }

    @Override
    public void stop() {

    }

    @Override
    public void threadSafeLoadUrl(final String url) {

    }
}
