/*
 * Collects drawable ids so code can name them through one class. Each field is a static int equal
 * to its R.drawable entry, so renaming or deleting a drawable file breaks its line here at compile
 * time.
 */
package com.torlatra.app;

/**
 * The drawable resource ids that the code names through AppDrawables; each is the entry that aapt
 * generates from src/main/res.
 */
public final class AppDrawables {
    /**
     * Passing AppDrawables.arrow or R.drawable.arrow to getDrawable loads the same drawable.
     */
    public static final int arrow = R.drawable.arrow;
    public static final int click_out_arrow_disabled = R.drawable.click_out_arrow_disabled;
    public static final int click_out_background_disabled = R.drawable.click_out_background_disabled;
    public static final int click_out_background_enabled = R.drawable.click_out_background_enabled;
    public static final int click_out_snackbar_icon = R.drawable.click_out_snackbar_icon;
    /**
     * From here the field names switch to camelCase while the R entries stay snake_case, so search
     * by the R name to find every use of a drawable.
     */
    public static final int detailsBackground = R.drawable.details_background;
    public static final int dialogBackground = R.drawable.dialog_background;
    public static final int filterActiveBackground = R.drawable.filter_active_background;
    public static final int filterBackground = R.drawable.filter_background;
    public static final int filterInactiveBackground = R.drawable.filter_inactive_background;
    public static final int filters_arrow = R.drawable.filters_arrow;
    public static final int heart = R.drawable.heart;
    public static final int heartBroken = R.drawable.heart_broken;
    public static final int notLoggedInRate = R.drawable.not_logged_in_rate;
    public static final int notLoggedInReminder = R.drawable.not_logged_in_reminder;
    public static final int notLoggedInSave = R.drawable.not_logged_in_save;
    public static final int optionSelectedBackground = R.drawable.option_selected_background;
    public static final int providerLogoBackground = R.drawable.provider_logo_background;
    public static final int search_background = R.drawable.search_background;
    public static final int selectedOptionBackground = R.drawable.selected_option_background;

    /**
     * Private constructor: only constants live here.
     */
    private AppDrawables() {
    }
}
