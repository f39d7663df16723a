// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: only the members this app calls.
package com.google.android.gms.ads;

/** What the ad server said about a request; there is no server, so nothing. */
public class ResponseInfo {
}
