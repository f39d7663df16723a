/*
 * Each field is a static int equal to its R.id entry. findViewById finds the same view with either
 * one, and returns null in a hierarchy that lacks the id.
 */
package com.torlatra.app;

/** The view and menu-item ids that the files reach by name: each is the R entry that aapt compiles from src/main/res. */
public final class AppIds {
    /**
     * The private constructor, placed here before the fields, keeps the class from being
     * instantiated.
     */
    private AppIds() {
    }

    /**
     * The fully qualified names resolve to the app package's R regardless of imports, so an id of
     * the same name in another R is never picked up.
     */
    public static final int ALL_EPISODES_TAB = com.torlatra.app.R.id.all_episodes_tab;
    public static final int BOTTOM_DIVIDER = com.torlatra.app.R.id.bottom_divider;
    public static final int BROADCAST_LIST = com.torlatra.app.R.id.broadcast_list;
    public static final int CHANNEL_LOGO = com.torlatra.app.R.id.channel_logo;
    public static final int DIVIDER = com.torlatra.app.R.id.divider;
    public static final int EMPTY_STATE_TEXT = com.torlatra.app.R.id.empty_state_text;
    public static final int FOOTER = com.torlatra.app.R.id.footer;
    public static final int FRAGMENT_CONTAINER = com.torlatra.app.R.id.fragment_container;
    public static final int HEADER_TEXT = com.torlatra.app.R.id.header_text;
    public static final int HINT_TEXT = com.torlatra.app.R.id.hint_text;
    public static final int LOGO = com.torlatra.app.R.id.logo;
    public static final int MAIN_CONTENT = com.torlatra.app.R.id.main_content;
    public static final int MISC_TAB = com.torlatra.app.R.id.misc_tab;
    public static final int PARENT_ID = com.torlatra.app.R.id.parent_id;
    public static final int PARTICIPANTS = com.torlatra.app.R.id.participants;
    public static final int PROGRESS_BAR = com.torlatra.app.R.id.progress_bar;
    /**
     * PROGRESS_BAR and PROGRESS_BAR_MATERIAL are two different ids, so a lookup for one does not
     * find a view that carries the other.
     */
    public static final int PROGRESS_BAR_MATERIAL = com.torlatra.app.R.id.progress_bar_material;
    public static final int PROVIDER_VIEW = com.torlatra.app.R.id.provider_view;
    public static final int RECOMMENDATIONS = com.torlatra.app.R.id.recommendations;
    public static final int REMINDERS = com.torlatra.app.R.id.reminders;
    public static final int REMIND_BUTTON = com.torlatra.app.R.id.remind_button;
    public static final int SCHEDULE_DATE = com.torlatra.app.R.id.schedule_date;
    public static final int SEASONS_CONTAINER = com.torlatra.app.R.id.seasons_container;
    public static final int STATUS_TEXT = com.torlatra.app.R.id.status_text;
    public static final int TABS_CONTAINER = com.torlatra.app.R.id.tabs_container;
    public static final int TIME = com.torlatra.app.R.id.time;
    /**
     * One R.id value is shared by every layout that declares that id, so TITLE can match views in
     * several layouts; findViewById returns the first match in the tree it searches.
     */
    public static final int TITLE = com.torlatra.app.R.id.title;
}
