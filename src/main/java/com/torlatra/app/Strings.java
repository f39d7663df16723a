/*
 * Gives the code named handles for R.string ids, including two names for one resource and
 * constants in three spelling styles. The values are assigned by aapt at build time, so text is
 * obtained by resolving them through a Context or Resources. Nothing here is mutable, and the
 * private constructor means no instance ever exists.
 */
package com.torlatra.app;

/**
 * The string resource ids that the code names through Strings; each is the entry that aapt
 * generates from src/main/res.
 */
public final class Strings {
    /**
     * Fields run in ASCII order of name, so all-capital names come first because capitals sort
     * before lower case; a new field keeps the order by going where its name sorts.
     */
    public static final int ACTION_SUCCESS = R.string.action_success;
    public static final int ANALYTICS_EVENT = R.string.analytics_event;
    public static final int FAVORITE_ADDED = R.string.favorite_added;
    public static final int LOADING = R.string.loading;
    /**
     * Same id as loginRequired further down: both point at login_required, so either name shows
     * the same text, and editing that resource changes both.
     */
    public static final int LOGIN_REQUIRED = R.string.login_required;
    public static final int PLAY_PROVIDER_TEXT = R.string.play_provider_text;
    public static final int REMOVED_FROM_FAVORITES = R.string.removed_from_favorites;
    public static final int UNDO = R.string.undo;
    public static final int ad_event_category = R.string.ad_event_category;
    public static final int ad_event_collapsed = R.string.ad_event_collapsed;
    /**
     * The analytics, ad_event and auth_error entries are ordinary string resources, so their
     * values come from res and can have locale variants like any displayed text.
     */
    public static final int analytics_action_background = R.string.analytics_action_background;
    public static final int analytics_category_search = R.string.analytics_category_search;
    public static final int analytics_event_background = R.string.analytics_event_background;
    public static final int analytics_screen_search = R.string.analytics_screen_search;
    public static final int auth_error_event = R.string.auth_error_event;
    public static final int broadcast_list_tracking = R.string.broadcast_list_tracking;
    /**
     * broadcast_time_title_untitled is a separate resource from broadcast_time_title, so the two
     * variants are edited separately.
     */
    public static final int broadcast_time_title = R.string.broadcast_time_title;
    public static final int broadcast_time_title_untitled = R.string.broadcast_time_title_untitled;
    public static final int category_toggle_selected = R.string.category_toggle_selected;
    public static final int category_toggle_unselected = R.string.category_toggle_unselected;
    public static final int channel_no_broadcasts = R.string.channel_no_broadcasts;
    /**
     * The click_out entries come as enabled and disabled categories, plus one message and one
     * event.
     */
    public static final int click_out_category_disabled = R.string.click_out_category_disabled;
    public static final int click_out_category_enabled = R.string.click_out_category_enabled;
    public static final int click_out_disabled_message = R.string.click_out_disabled_message;
    public static final int click_out_enabled_event = R.string.click_out_enabled_event;
    public static final int contentUnavailable = R.string.content_unavailable;
    public static final int data_management_saved = R.string.data_management_saved;
    public static final int data_management_saving = R.string.data_management_saving;
    public static final int default_language = R.string.default_language;
    public static final int detailsErrorTitle = R.string.details_error_title;
    public static final int editor_label = R.string.editor_label;
    /**
     * Onboarding text gives the first, second and third screens a title and a description each,
     * and the last screen a title only; two button labels complete the set.
     */
    public static final int gdpr_onboarding_advertising_button = R.string.gdpr_onboarding_advertising_button;
    public static final int gdpr_onboarding_first_screen_description = R.string.gdpr_onboarding_first_screen_description;
    public static final int gdpr_onboarding_first_screen_title = R.string.gdpr_onboarding_first_screen_title;
    public static final int gdpr_onboarding_last_screen_title = R.string.gdpr_onboarding_last_screen_title;
    public static final int gdpr_onboarding_policys_button = R.string.gdpr_onboarding_policys_button;
    public static final int gdpr_onboarding_second_screen_description = R.string.gdpr_onboarding_second_screen_description;
    public static final int gdpr_onboarding_second_screen_title = R.string.gdpr_onboarding_second_screen_title;
    public static final int gdpr_onboarding_third_screen_description = R.string.gdpr_onboarding_third_screen_description;
    public static final int gdpr_onboarding_third_screen_title = R.string.gdpr_onboarding_third_screen_title;
    public static final int guideListFavoriteEvent = R.string.guide_list_favorite_event;
    public static final int imdbLabel = R.string.imdb_label;
    public static final int loginRequired = R.string.login_required;
    /**
     * Rate, reminder and save each have a Text and a Tracking entry at separate ids, so one string
     * of a pair can change without touching its partner.
     */
    public static final int notLoggedInRateText = R.string.not_logged_in_rate_text;
    public static final int notLoggedInRateTracking = R.string.not_logged_in_rate_tracking;
    public static final int notLoggedInReminderText = R.string.not_logged_in_reminder_text;
    public static final int notLoggedInReminderTracking = R.string.not_logged_in_reminder_tracking;
    public static final int notLoggedInSaveText = R.string.not_logged_in_save_text;
    public static final int notLoggedInSaveTracking = R.string.not_logged_in_save_tracking;
    public static final int ok_button = R.string.ok_button;
    /**
     * Five sort-order labels, each with its own resource; none is shared with
     * sorting_order_primary or sorting_order_secondary.
     */
    public static final int orderAlphabetical = R.string.order_alphabetical;
    public static final int orderImdbRating = R.string.order_imdb_rating;
    public static final int orderNewest = R.string.order_newest;
    public static final int orderPopular = R.string.order_popular;
    public static final int orderReleaseYear = R.string.order_release_year;
    public static final int participant_event_action = R.string.participant_event_action;
    public static final int participant_event_category = R.string.participant_event_category;
    public static final int partnerPackageEventAction = R.string.partner_package_event_action;
    public static final int partnerPackageEventCategory = R.string.partner_package_event_category;
    public static final int play_filter_default = R.string.play_filter_default;
    public static final int play_provider_title = R.string.play_provider_title;
    /**
     * The price model and program type labels, and the streaming labels further down, each include
     * an All entry alongside the specific choices.
     */
    public static final int priceModelAll = R.string.price_model_all;
    public static final int priceModelFree = R.string.price_model_free;
    public static final int priceModelRental = R.string.price_model_rental;
    public static final int priceModelSubscription = R.string.price_model_subscription;
    public static final int programTypeAll = R.string.program_type_all;
    public static final int programTypeMovies = R.string.program_type_movies;
    public static final int programTypeSeries = R.string.program_type_series;
    public static final int programTypeSports = R.string.program_type_sports;
    /**
     * Added, removed and updated reminder messages are three resources, one per outcome.
     */
    public static final int reminderAddedMessage = R.string.reminder_added_message;
    public static final int reminderRemovedMessage = R.string.reminder_removed_message;
    public static final int reminderUpdatedMessage = R.string.reminder_updated_message;
    public static final int removeModule = R.string.remove_module;
    public static final int search_tooltip_text = R.string.search_tooltip_text;
    public static final int search_tooltip_title = R.string.search_tooltip_title;
    public static final int session_expired = R.string.session_expired;
    /**
     * snackbar_loading and LOADING are distinct resources, unlike the login_required pair.
     */
    public static final int snackbar_loading = R.string.snackbar_loading;
    public static final int sorting_order_primary = R.string.sorting_order_primary;
    public static final int sorting_order_secondary = R.string.sorting_order_secondary;
    public static final int startedMessage = R.string.started_message;
    public static final int streamingAll = R.string.streaming_all;
    public static final int streamingMyServices = R.string.streaming_my_services;
    public static final int timePassedMessage = R.string.time_passed_message;
    public static final int walkthrough_next = R.string.walkthrough_next;

    /**
     * The private constructor means the class exists only for its constants.
     */
    private Strings() {
    }
}
