/*
 * Holds a single R.drawable id in a final class whose private constructor keeps it from being
 * instantiated.
 */
package com.torlatra.app;

/**
 * The drawable resource ids that the code names through DrawableRes; each is the entry that aapt
 * generates from src/main/res.
 */
public final class DrawableRes {
    public static final int play_provider_logo = R.drawable.play_provider_logo;

    private DrawableRes() {
    }
}
