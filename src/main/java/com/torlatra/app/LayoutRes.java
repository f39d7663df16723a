/*
 * Holds two literal layout ids alongside two R.layout references. The literals are plain numbers
 * with no compile-time link to any layout, so renaming or removing a pinned layout leaves them
 * unchanged.
 */
package com.torlatra.app;

/**
 * Layouts of the legacy widgets. The short names are the ones the code hides; they keep their
 * numbers, which res/values/public_p5.xml pins.
 */
public final class LayoutRes {
    public static final int V0 = 0x7f0c0041;
    public static final int play_provider_grid_view = R.layout.play_provider_grid_view;
    public static final int play_tablet_sorting_widget = R.layout.play_tablet_sorting_widget;
    public static final int s0 = 0x7f0c0040;

    private LayoutRes() {}
}
