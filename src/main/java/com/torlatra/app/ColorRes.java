package com.torlatra.app;

/** Colours of the legacy widgets. */
public final class ColorRes {
    public static final int play_provider_logo_background = R.color.play_provider_logo_background;
    public static final int sorting_tab_text = R.color.sorting_tab_text;

    private ColorRes() {}
}
