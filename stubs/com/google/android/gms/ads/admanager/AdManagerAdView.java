// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: only the members this app calls.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

/**
 * A banner ad view. It loads nothing: {@link #loadAd} tells the listener, on the main thread, that
 * no ad came.
 */
public class AdManagerAdView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable reportNoAd = new Runnable() {
        @Override
        public void run() {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(3, "No ad: there is no ad server", "standin"));
            }
        }
    };
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The size of the shown ad (the first size set, since none is ever shown). */
    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdSizes(AdSize... adSizes) {
        if (adSizes.length > 0) {
            adSize = adSizes[0];
        }
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** What the ad server said (nothing). */
    public ResponseInfo getResponseInfo() {
        return null;
    }

    public void loadAd(AdManagerAdRequest request) {
        // Nothing is fetched here. The listener always gets onAdFailedToLoad with code 3 on a
        // later main-loop turn, where Google Mobile Ads requests an ad from its server.
        mainHandler.removeCallbacks(reportNoAd);
        mainHandler.post(reportNoAd);
    }

    public void destroy() {
        mainHandler.removeCallbacks(reportNoAd);
        adListener = null;
    }
}
