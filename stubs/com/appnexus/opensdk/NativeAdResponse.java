// Stand-in for the AppNexus/Xandr OpenSDK, which no registry here serves: only the members this app calls.
package com.appnexus.opensdk;

/** A loaded native ad (none is ever loaded by the stand-in). */
public interface NativeAdResponse {
    ANAdResponseInfo getAdResponseInfo();

    String getTitle();

    String getDescription();

    String getImageUrl();

    String getSponsoredBy();
}
