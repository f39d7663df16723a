// Stand-in for the AppNexus/Xandr OpenSDK, which no registry here serves: only the members this app calls.
package com.appnexus.opensdk;

/** An ad size in dp. */
public class AdSize {

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }
}
