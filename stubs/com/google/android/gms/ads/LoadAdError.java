// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: only the members this app calls.
package com.google.android.gms.ads;

/** Why no ad was loaded. */
public class LoadAdError {

    private final int code;
    private final String message;
    private final String domain;

    public LoadAdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    /** The error that caused this one (none). */
    public LoadAdError a() {
        return null;
    }

    /** The code. */
    public int b() {
        return code;
    }

    /** The domain. */
    public String c() {
        return domain;
    }

    /** The message. */
    public String d() {
        return message;
    }

    /** The response info (none). */
    public ResponseInfo g() {
        return null;
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + ", domain=" + domain + "}";
    }
}
