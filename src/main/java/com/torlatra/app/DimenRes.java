package com.torlatra.app;

/**
 * The dimension resource ids that the code names through DimenRes; each is the entry that aapt
 * generates from src/main/res.
 */
public final class DimenRes {
    public static final int d = R.dimen.d;
    public static final int e = R.dimen.e;
    public static final int f = R.dimen.f;
    public static final int sorting_tab_height = R.dimen.sorting_tab_height;
    public static final int t = R.dimen.t;

    private DimenRes() {
    }
}
