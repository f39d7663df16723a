/*
 * Two more colour ids from R.color, kept apart from ColorIds. Neither name appears there, so these
 * two are found only here.
 */
package com.torlatra.app;

/**
 * The colour resource ids that the code names through ColorRes; each is the entry that aapt
 * generates from src/main/res.
 */
public final class ColorRes {
    public static final int play_provider_logo_background = R.color.play_provider_logo_background;
    public static final int sorting_tab_text = R.color.sorting_tab_text;

    private ColorRes() {
    }
}
