// Stand-in for the AppNexus/Xandr OpenSDK, which no registry here serves: only the members this app calls.
package com.appnexus.opensdk;

/** What the ad server said about a loaded ad. */
public class ANAdResponseInfo {

    private final String creativeId;

    public ANAdResponseInfo(String creativeId) {
        this.creativeId = creativeId;
    }

    public String getCreativeId() {
        return creativeId;
    }
}
