// Stand-in for the AppNexus/Xandr OpenSDK, which no registry here serves: only the members this app calls.
package com.appnexus.opensdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A banner ad view. It loads nothing: {@link #loadAd()} answers true (the request is under way)
 * and then, on the main thread, tells the listener that no ad came. The inventory code of every
 * request that reaches it is kept, as an ad server's log would ({@link #requests()}).
 */
public class BannerAdView extends AdView {

    private static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    /** The inventory codes of the requests made so far in this process, in order. */
    public static List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable reportNoAd = new Runnable() {
        @Override
        public void run() {
            if (adListener != null) {
                adListener.onAdRequestFailed(BannerAdView.this,
                        ResultCode.getNewInstance(ResultCode.UNABLE_TO_FILL, "No ad: there is no ad server"));
            }
        }
    };
    private AdListener adListener;
    private boolean destroyed;
    private String inventoryCode;

    public BannerAdView(Context context) {
        super(context);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /** Starts a request; true when it started (always, until {@link #destroy()}). */
    public boolean loadAd() {
        if (destroyed) {
            return false;
        }
        requests.add(inventoryCode);
        mainHandler.removeCallbacks(reportNoAd);
        mainHandler.post(reportNoAd);
        return true;
    }

    /** Stops any answer still to come; the view loads nothing after this. */
    public void destroy() {
        destroyed = true;
        mainHandler.removeCallbacks(reportNoAd);
        adListener = null;
    }

    /**
     * The member id is ignored here, whereas the SDK sends it with the inventory code in each
     * request.
     */
    public void setInventoryCodeAndMemberID(int memberId, String inventoryCode) {
        this.inventoryCode = inventoryCode;
    }

    public String getInventoryCode() {
        return inventoryCode;
    }

    // The request settings below go to an ad server; there is none, so they are not kept.

    public void setAdSizes(ArrayList<AdSize> adSizes) {
    }

    /**
     * No refresh ever happens here, whereas the SDK reloads the banner at this interval.
     */
    public void setAutoRefreshInterval(int intervalMillis) {
    }

    public void setLoadsInBackground(boolean loadsInBackground) {
    }

    public void setShouldServePSAs(boolean shouldServePSAs) {
    }

    public void setClickThroughAction(ANClickThroughAction action) {
    }

    public void setResizeAdToFitContainer(boolean resize) {
    }

    public void setAllowNativeDemand(boolean allow) {
    }

    public void enableNativeRendering(boolean enable) {
    }

    public void clearCustomKeywords() {
    }

    public void addCustomKeywords(String key, String value) {
    }

    public void setForceCreativeId(int creativeId) {
    }
}
