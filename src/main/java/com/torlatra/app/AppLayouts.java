/*
 * Four layout ids copied from R.layout, used for inflation through LayoutInflater or
 * setContentView. The class cannot be instantiated.
 */
package com.torlatra.app;

/** The layouts that the files reach by name: each is the R entry that aapt compiles from src/main/res. */
public final class AppLayouts {
    private AppLayouts() {
    }

    /**
     * Renaming a layout file breaks the line that names it here.
     */
    public static final int BROADCAST_DETAILS_VIEW = com.torlatra.app.R.layout.broadcast_details_view;
    public static final int DETAILS_BOTTOM_TAB_LAYOUT = com.torlatra.app.R.layout.details_bottom_tab_layout;
    public static final int LIVE_WIDGET = com.torlatra.app.R.layout.live_widget;
    public static final int PLAY_SEASONS = com.torlatra.app.R.layout.play_seasons;
}
