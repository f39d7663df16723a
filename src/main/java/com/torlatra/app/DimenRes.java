/*
 * Only sorting_tab_height reads R. The other values are literals that aapt never updates, so they
 * stay correct only while those ids stay pinned.
 */
package com.torlatra.app;

/**
 * Dimensions of the legacy widgets. The short names are the ones the code hides; they keep their
 * numbers, which res/values/public_p5.xml pins.
 */
public final class DimenRes {
    public static final int d = 0x7f060100;
    public static final int e = 0x7f060101;
    public static final int f = 0x7f060102;
    public static final int sorting_tab_height = R.dimen.sorting_tab_height;
    public static final int t = 0x7f060103;

    private DimenRes() {}
}
