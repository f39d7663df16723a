/*
 * An attribute id: resolve it through a theme before using it as a size.
 */
package com.torlatra.app;

/**
 * The attribute resource ids that the code names through AttrIds; each is the entry that aapt
 * generates from src/main/res.
 */
public final class AttrIds {
    public static final int actionBarSize = R.attr.actionBarSize;

    private AttrIds() {
    }
}
