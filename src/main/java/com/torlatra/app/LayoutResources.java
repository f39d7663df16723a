/*
 * Despite the class name, four of the five entries are R.menu ids and only fragmentHybridWeb is an
 * R.layout id. The fully qualified references all point at this app's own R, and the class only
 * holds constants.
 */
package com.torlatra.app;

/** The layouts and menus that the files reach by name: each is the R entry that aapt compiles from src/main/res. */
public final class LayoutResources {
    private LayoutResources() {
    }

    public static final int action_menu = com.torlatra.app.R.menu.action_menu;
    public static final int allModulesMenu = com.torlatra.app.R.menu.all_modules_menu;
    public static final int fragmentHybridWeb = com.torlatra.app.R.layout.fragment_hybrid_web;
    public static final int menu_guide = com.torlatra.app.R.menu.menu_guide;
    public static final int startFeedMenu = com.torlatra.app.R.menu.start_feed_menu;
}
