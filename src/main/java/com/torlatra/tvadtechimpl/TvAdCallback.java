/*
 * Base listener that forwards every resize and lifecycle event to an optional manager callback and
 * does nothing when none is set. It is abstract and does not implement onAdCogwheelClicked, so
 * each concrete subclass must supply that method.
 */
package com.torlatra.tvadtechimpl;

import com.appnexus.opensdk.ResultCode;

public abstract class TvAdCallback implements TvAdResizeListener, TvAdListener {

    /**
     * When this is null, every forwarding method returns without doing anything. It is set either
     * by the package constructor or by setManagerCallback, and the later call wins.
     */
    private TvAdCallback mManagerCallback;

    TvAdCallback(TvAdCallback callback) {
        mManagerCallback = callback;
    }

    public TvAdCallback() {
    }

    @Override
    public synchronized void onAdResized(TvAdBanner banner, int newHeight) {
        if (mManagerCallback != null) {
            mManagerCallback.onAdResized(banner, newHeight);
        }
    }

    @Override
    public synchronized void onAdSuccess(TvAdBanner adBanner) {
        if (mManagerCallback != null) {
            mManagerCallback.onAdSuccess(adBanner);
        }
    }

    @Override
    public synchronized void onAdLoaded(TvAdBanner adBanner) {
        if (mManagerCallback != null) {
            mManagerCallback.onAdLoaded(adBanner);
        }
    }

    @Override
    public synchronized void onAdFailed(TvAdBanner adBanner, ResultCode resultCode) {
        if (mManagerCallback != null) {
            mManagerCallback.onAdFailed(adBanner, resultCode);
        }
    }

    @Override
    public void onAdCollapsed(TvAdBanner adBanner) {
        if (mManagerCallback != null) {
            mManagerCallback.onAdCollapsed(adBanner);
        }
    }

    @Override
    public synchronized void onAdStopped(TvAdBanner banner) {
        if (mManagerCallback != null) {
            mManagerCallback.onAdStopped(banner);
        }
    }

    public synchronized void onAdSuspend() {
        if (mManagerCallback != null) {
            mManagerCallback.onAdSuspend();
        }
    }

    /**
     * The argument is TvAdManager but it is stored as a TvAdCallback, so TvAdManager has to be a
     * subtype of this class. Calling this replaces any callback given to the constructor.
     */
    void setManagerCallback(TvAdManager managerCallback) {
        this.mManagerCallback = managerCallback;
    }
}
