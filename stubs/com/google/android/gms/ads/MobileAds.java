// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: only the members this app calls.
package com.google.android.gms.ads;

/** SDK-wide information. */
public final class MobileAds {

    private MobileAds() {
    }

    /** The SDK version sent along with ad requests. */
    public static String a() {
        return "0-standin";
    }
}
