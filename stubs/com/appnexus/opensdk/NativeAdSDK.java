// Stand-in for the AppNexus/Xandr OpenSDK, which no registry here serves: only the members this app calls.
package com.appnexus.opensdk;

import android.view.View;

/** Native ad tracking. */
public final class NativeAdSDK {

    /**
     * registerTracking tracks nothing here, unlike the real SDK.
     */
    private NativeAdSDK() {
    }

    /** Tracks the native ad shown in the view; there is no ad server to report to. */
    public static void registerTracking(NativeAdResponse response, View view, NativeAdEventListener listener) {
    }
}
