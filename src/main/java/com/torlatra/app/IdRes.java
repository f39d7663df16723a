/*
 * Mixes literal view ids with one R.id reference. The literals are not checked against R, so they
 * match their views only while public_p5.xml keeps those numbers.
 */
package com.torlatra.app;

/**
 * View ids of the legacy widgets. The short names are the ones the code hides; they keep their
 * numbers, which res/values/public_p5.xml pins.
 */
public final class IdRes {
    public static final int Q1 = 0x7f090100;
    public static final int R1 = 0x7f090101;
    public static final int S1 = 0x7f090102;
    public static final int tabs_container = R.id.tabs_container;
    public static final int z1 = 0x7f090103;

    private IdRes() {}
}
