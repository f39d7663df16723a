/*
 * Gives the code named handles for R.drawable ids, in camelCase and snake_case spellings, without
 * reaching into R directly. The class holds only constants and has a private constructor, so it is
 * never instantiated and keeps no state beyond the ids. Each value is whatever aapt assigned at
 * build time, so a number stored in one build can point at a different drawable after the next
 * build.
 */
package com.torlatra.app;

/**
 * The drawable resource ids that the code names through DrawableIds; each is the entry that aapt
 * generates from src/main/res.
 */
public final class DrawableIds {
    /**
     * Fields run in ASCII order of name, with capitals before the underscore and the underscore
     * before lower case, so adPlaceholder precedes ad_placeholder; filterSportsImage, appended
     * last, is the one exception.
     */
    public static final int adInfoIcon = R.drawable.ad_info_icon;
    public static final int adPlaceholder = R.drawable.ad_placeholder;
    /**
     * Holds the same id as adPlaceholder: both names resolve to ad_placeholder, so swapping that
     * resource changes what both names show.
     */
    public static final int ad_placeholder = R.drawable.ad_placeholder;
    public static final int article_placeholder = R.drawable.article_placeholder;
    public static final int back = R.drawable.back;
    public static final int backArrow = R.drawable.back_arrow;
    public static final int bg_play_badge = R.drawable.bg_play_badge;
    public static final int bg_provider = R.drawable.bg_provider;
    public static final int bg_provider_border = R.drawable.bg_provider_border;
    public static final int broadcastIcon = R.drawable.broadcast_icon;
    public static final int channelIcon = R.drawable.channel_icon;
    public static final int chevron_left = R.drawable.chevron_left;
    public static final int clickOutIcon = R.drawable.click_out_icon;
    public static final int close = R.drawable.close;
    /**
     * close, closeIcon and ic_close further down are three distinct resources, not aliases, unlike
     * the adPlaceholder pair.
     */
    public static final int closeIcon = R.drawable.close_icon;
    public static final int cogwheel = R.drawable.cogwheel;
    /**
     * collapse, collapseArrow and collapseIcon mirror expand, expandArrow and expandIcon one for
     * one, and each of the six is its own drawable.
     */
    public static final int collapse = R.drawable.collapse;
    public static final int collapseArrow = R.drawable.collapse_arrow;
    public static final int collapseIcon = R.drawable.collapse_icon;
    public static final int defaultErrorImage = R.drawable.default_error_image;
    public static final int defaultImage = R.drawable.default_image;
    public static final int dialogActionIcon = R.drawable.dialog_action_icon;
    public static final int dialogHeader = R.drawable.dialog_header;
    public static final int dialogNavigationIcon = R.drawable.dialog_navigation_icon;
    public static final int drawerShadow = R.drawable.drawer_shadow;
    public static final int expand = R.drawable.expand;
    public static final int expandArrow = R.drawable.expand_arrow;
    public static final int expandIcon = R.drawable.expand_icon;
    /**
     * A selected and unselected pair, with each state given its own image resource rather than
     * sharing one id.
     */
    public static final int favoriteSelected = R.drawable.favorite_selected;
    public static final int favoriteUnselected = R.drawable.favorite_unselected;
    public static final int favorites_login_image = R.drawable.favorites_login_image;
    public static final int filterIcon = R.drawable.filter_icon;
    public static final int filterIconHighlighted = R.drawable.filter_icon_highlighted;
    public static final int filterPaneIcon = R.drawable.filter_pane_icon;
    public static final int footerIcon = R.drawable.footer_icon;
    public static final int footerLogo = R.drawable.footer_logo;
    public static final int fortuna_holding_balloon = R.drawable.fortuna_holding_balloon;
    public static final int fortuna_holding_lotto_jackpot = R.drawable.fortuna_holding_lotto_jackpot;
    public static final int fortuna_with_megaphone = R.drawable.fortuna_with_megaphone;
    public static final int grid_divider = R.drawable.grid_divider;
    public static final int ic_arrow = R.drawable.ic_arrow;
    public static final int ic_close = R.drawable.ic_close;
    /**
     * ic_dislike and ic_like each have a _selected form at its own id, like the favorite pair.
     */
    public static final int ic_dislike = R.drawable.ic_dislike;
    public static final int ic_dislike_selected = R.drawable.ic_dislike_selected;
    public static final int ic_filter = R.drawable.ic_filter;
    public static final int ic_heart = R.drawable.ic_heart;
    public static final int ic_heart_broken = R.drawable.ic_heart_broken;
    public static final int ic_info = R.drawable.ic_info;
    public static final int ic_like = R.drawable.ic_like;
    public static final int ic_like_selected = R.drawable.ic_like_selected;
    public static final int ic_share_blue_24dp = R.drawable.ic_share_blue_24dp;
    public static final int ic_sort = R.drawable.ic_sort;
    public static final int ic_team_indicator = R.drawable.ic_team_indicator;
    /**
     * imdbIcon, liveIcon, movieIcon and playIcon each come with a Muted partner at a separate id,
     * so the plain and muted forms can be edited independently.
     */
    public static final int imdbIcon = R.drawable.imdb_icon;
    public static final int imdbIconMuted = R.drawable.imdb_icon_muted;
    public static final int list_divider = R.drawable.list_divider;
    public static final int liveIcon = R.drawable.live_icon;
    public static final int liveIconMuted = R.drawable.live_icon_muted;
    public static final int module_divider = R.drawable.module_divider;
    public static final int movieIcon = R.drawable.movie_icon;
    public static final int movieIconMuted = R.drawable.movie_icon_muted;
    public static final int noBroadcastsIcon = R.drawable.no_broadcasts_icon;
    public static final int notLoggedInImage = R.drawable.not_logged_in_image;
    public static final int placeholderImage = R.drawable.placeholder_image;
    public static final int placeholder_logo = R.drawable.placeholder_logo;
    public static final int playIcon = R.drawable.play_icon;
    public static final int playIconMuted = R.drawable.play_icon_muted;
    public static final int programPlaceholderImage = R.drawable.program_placeholder_image;
    public static final int remindIcon = R.drawable.remind_icon;
    /**
     * Names sort as text, not by number, so remind_icon_5 comes after remind_icon_30; the numbered
     * entries 0, 5, 15 and 30 plus remind_icon_default are five distinct drawables.
     */
    public static final int remind_icon_0 = R.drawable.remind_icon_0;
    public static final int remind_icon_15 = R.drawable.remind_icon_15;
    public static final int remind_icon_30 = R.drawable.remind_icon_30;
    public static final int remind_icon_5 = R.drawable.remind_icon_5;
    public static final int remind_icon_default = R.drawable.remind_icon_default;
    public static final int reminder_item_background = R.drawable.reminder_item_background;
    public static final int selectTournament = R.drawable.select_tournament;
    /**
     * The Explore, Favorites, Guide and Play shortcut icons are separate entries, so another
     * shortcut needs both a new drawable and a new field here.
     */
    public static final int shortcutExploreIcon = R.drawable.shortcut_explore_icon;
    public static final int shortcutFavoritesIcon = R.drawable.shortcut_favorites_icon;
    public static final int shortcutGuideIcon = R.drawable.shortcut_guide_icon;
    public static final int shortcutPlayIcon = R.drawable.shortcut_play_icon;
    public static final int showMoreIcon = R.drawable.show_more_icon;
    public static final int snackbarIcon = R.drawable.snackbar_icon;
    public static final int sport_logo = R.drawable.sport_logo;
    public static final int videoOverlayIcon = R.drawable.video_overlay_icon;
    public static final int filterSportsImage = R.drawable.filter_sports_image;

    /**
     * The private constructor, together with final on the class, leaves it a pure holder of
     * constants with no instances and no subclasses.
     */
    private DrawableIds() {
    }
}
