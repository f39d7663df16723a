/*
 * Holds one R.menu id; the private constructor keeps the class from being instantiated.
 */
package com.torlatra.app;

/** The menus that the files reach by name: each is the R entry that aapt compiles from src/main/res. */
public final class MenuResources {
    private MenuResources() {
    }

    public static final int hybridWebMenu = com.torlatra.app.R.menu.hybrid_web_menu;
}
