// Stand-in for the AppNexus/Xandr OpenSDK, which no registry here serves: only the members this app calls.
package com.appnexus.opensdk;

/** Told of a native ad's events (never, in this stand-in). */
public interface NativeAdEventListener {
    void onAdWasClicked();

    void onAdWasClicked(String clickUrl, String fallbackUrl);

    void onAdWillLeaveApplication();

    void onAdExpired();

    void onAdAboutToExpire();

    void onAdImpression();
}
