// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: only the members this app calls.
package com.google.android.gms.ads;

/** An ad size in dp. */
public class AdSize {

    /** A size with no fixed width and height (the creative decides). */
    public static final AdSize i = new AdSize(0, 0);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The width. */
    public int c() {
        return width;
    }

    /** The height. */
    public int a() {
        return height;
    }
}
