// Stand-in for the AppNexus/Xandr OpenSDK, which no registry here serves: only the members this app calls.
package com.appnexus.opensdk;

/** A user id for ad requests, with the name of its source. */
public class ANUserId {

    private final String source;
    private final String userId;

    public ANUserId(String source, String userId) {
        this.source = source;
        this.userId = userId;
    }

    public String getSource() {
        return source;
    }
}
