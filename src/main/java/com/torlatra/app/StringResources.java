/*
 * Holds four fixed int constants and re-exports three R.style values under new names, so those
 * three always match R.
 */
package com.torlatra.app;

public final class StringResources {

    public static final int FIRST_ID = 2132017475;

    public static final int SECOND_ID = 2132017520;

    public static final int THIRD_ID = 2132017522;

    public static final int FOURTH_ID = 2132017899;
    public static final int NewsletterDialogTheme = R.style.NewsletterDialogTheme;
    public static final int POPUP_ANIMATION = R.style.PopupAnimation;
    public static final int POPUP_THEME = R.style.PopupTheme;
}
