package com.torlatra.app;

/** Drawables of the legacy widgets. */
public final class DrawableRes {
    public static final int play_provider_logo = R.drawable.play_provider_logo;

    private DrawableRes() {}
}
