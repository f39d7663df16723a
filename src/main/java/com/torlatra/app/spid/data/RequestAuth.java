/*
 * Immutable auth request payload, built only through generateRequestObject. That factory fixes the
 * callback URL and the platform value "android", leaves accessKey null, and takes just the
 * newsletter flag from the caller; @Keep stops code shrinking from removing or renaming the class.
 */
package com.torlatra.app.spid.data;

import androidx.annotation.Keep;

@Keep
public class RequestAuth {

    public final String callback;

    public final String platform;

    public final String accessKey;

    public final boolean manualNewsletterSubscription;

    private RequestAuth(String callback, String agent, String accessKey, boolean manualNewsletterSubscription) {
        this.callback = callback;
        // The constructor parameter agent is what ends up in platform.
        platform = agent;
        this.accessKey = accessKey;
        this.manualNewsletterSubscription = manualNewsletterSubscription;
    }

    public static RequestAuth generateRequestObject(boolean manualNewsletterSubscription) {
        return new RequestAuth("https://www.listings.example/", "android", null, manualNewsletterSubscription);
    }
}
