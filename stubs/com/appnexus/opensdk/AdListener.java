// Stand-in for the AppNexus/Xandr OpenSDK, which no registry here serves: only the members this app calls.
package com.appnexus.opensdk;

/** Told what became of an ad request. The stand-in only ever calls {@link #onAdRequestFailed}. */
public interface AdListener {
    void onAdLoaded(AdView adView);

    void onAdLoaded(NativeAdResponse nativeAdResponse);

    void onLazyAdLoaded(AdView adView);

    void onAdRequestFailed(AdView adView, ResultCode resultCode);

    void onAdExpanded(AdView adView);

    void onAdCollapsed(AdView adView);

    void onAdClicked(AdView adView);

    void onAdClicked(AdView adView, String clickUrl);

    void onAdImpression(AdView adView);
}
