/*
 * One style id copied from R.style, for calls that take a theme or style resource.
 */
package com.torlatra.app;

/**
 * The style and theme resource ids that the code names through AppStyles; each is the entry that aapt
 * generates from src/main/res.
 */
public final class AppStyles {
    public static final int dialogTheme = R.style.dialogTheme;

    private AppStyles() {
    }
}
