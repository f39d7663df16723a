/*
 * Holds three R.style ids. expandedTitle refers to the resource ExpandedTitle, so that field's
 * name differs from its resource name in case only.
 */
package com.torlatra.app;

/**
 * The style and theme resource ids that the code names through StyleIds; each is the entry that aapt
 * generates from src/main/res.
 */
public final class StyleIds {
    public static final int LoginWallFragment = R.style.LoginWallFragment;
    public static final int dialogAnimation = R.style.dialogAnimation;
    public static final int expandedTitle = R.style.ExpandedTitle;

    private StyleIds() {
    }
}
