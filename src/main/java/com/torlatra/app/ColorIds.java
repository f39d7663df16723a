/*
 * Gathers colour resource ids under one class so code can name them without R. Every field is a
 * static int read from R.color, so the resource files decide the actual colour. Names mix
 * snake_case, camelCase and upper case, and some fields alias the same entry. A rename must
 * therefore follow the R name rather than the field name.
 */
package com.torlatra.app;

/**
 * The colour resource ids that the code names through ColorIds; each is the entry that aapt
 * generates from src/main/res.
 */
public final class ColorIds {
    /**
     * Each field is a colour resource id, not a colour value; ContextCompat.getColor or a similar
     * call turns it into ARGB.
     */
    public static final int ACTION_BACKGROUND = R.color.action_background;
    public static final int BACKGROUND = R.color.background;
    public static final int SPINNER_TINT = R.color.spinner_tint;
    public static final int action_text = R.color.action_text;
    /**
     * BACKGROUND and background both read R.color.background, so they always hold the same int,
     * and changing that colour changes both.
     */
    public static final int background = R.color.background;
    public static final int click_out_price_model_disabled = R.color.click_out_price_model_disabled;
    public static final int click_out_snackbar_background = R.color.click_out_snackbar_background;
    public static final int click_out_subtitle_disabled = R.color.click_out_subtitle_disabled;
    public static final int click_out_title_disabled = R.color.click_out_title_disabled;
    /**
     * camelCase fields map to snake_case R entries, for example customTabSecondary reads
     * custom_tab_secondary. Search by the R name to find every use of a colour.
     */
    public static final int customTabSecondary = R.color.custom_tab_secondary;
    public static final int customTabToolbar = R.color.custom_tab_toolbar;
    public static final int data_management_divider = R.color.data_management_divider;
    public static final int dayDateText = R.color.day_date_text;
    public static final int dayIconText = R.color.day_icon_text;
    public static final int dayItemBackground = R.color.day_item_background;
    public static final int dayItemSelectedBackground = R.color.day_item_selected_background;
    public static final int dayLabelText = R.color.day_label_text;
    /**
     * dialogBackground here is a colour, while AppDrawables has a drawable of the same name. The
     * class chosen decides which resource type is read.
     */
    public static final int dialogBackground = R.color.dialog_background;
    public static final int disabledButtonBackground = R.color.disabled_button_background;
    public static final int divider = R.color.divider;
    public static final int filters_background = R.color.filters_background;
    public static final int g = R.color.g;
    public static final int imageViewerBackground = R.color.image_viewer_background;
    public static final int imdbRating = R.color.imdb_rating;
    public static final int imdbText = R.color.imdb_text;
    public static final int more_counter_text = R.color.more_counter_text;
    public static final int optionTextColor = R.color.option_text_color;
    public static final int play_badge_text = R.color.play_badge_text;
    public static final int progressEnd = R.color.progress_end;
    public static final int progressStart = R.color.progress_start;
    public static final int radioButtonText = R.color.radio_button_text;
    public static final int refreshIndicator = R.color.refresh_indicator;
    public static final int reminderActive = R.color.reminder_active;
    public static final int reminderDefault = R.color.reminder_default;
    public static final int reminder_custom_background = R.color.reminder_custom_background;
    public static final int reminder_custom_text = R.color.reminder_custom_text;
    public static final int reminder_item_text = R.color.reminder_item_text;
    public static final int reviewProvider = R.color.review_provider;
    /**
     * screenBackground, windowBackground and background are three distinct entries, so changing
     * one does not change the others.
     */
    public static final int screenBackground = R.color.screen_background;
    public static final int scrim = R.color.scrim;
    public static final int searchHint = R.color.search_hint;
    public static final int search_broadcast_list_background = R.color.search_broadcast_list_background;
    public static final int section_header_background = R.color.section_header_background;
    public static final int spinner_background_tint = R.color.spinner_background_tint;
    public static final int statusBar = R.color.status_bar;
    /**
     * systemBarBackground and systemBarsBackground differ by one letter but read two distinct
     * entries, system_bar_background and system_bars_background.
     */
    public static final int systemBarBackground = R.color.system_bar_background;
    public static final int systemBarsBackground = R.color.system_bars_background;
    public static final int textMuted = R.color.text_muted;
    public static final int textPrimary = R.color.text_primary;
    public static final int title_text = R.color.title_text;
    public static final int top_program_text = R.color.top_program_text;
    public static final int warningColor = R.color.warning_color;
    public static final int windowBackground = R.color.window_background;

    /**
     * Private constructor: the class only carries constants.
     */
    private ColorIds() {
    }
}
