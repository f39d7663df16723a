/*
 * These are string resource ids, not text. Each int must go through getString or a similar call to
 * get the words for the current locale.
 */
package com.torlatra.app;

/**
 * The string resource ids that the code names through AppStrings; each is the entry that aapt
 * generates from src/main/res.
 */
public final class AppStrings {
    public static final int ANALYTICS_ACTION = R.string.analytics_action;
    public static final int ANALYTICS_ACTION_LIVE = R.string.analytics_action_live;
    public static final int ANALYTICS_CATEGORY = R.string.analytics_category;
    public static final int ANALYTICS_CATEGORY_LIVE = R.string.analytics_category_live;
    public static final int LIVE_UNAVAILABLE = R.string.live_unavailable;
    /**
     * Only loginInfo is camelCase; it still reads R.string.login_info.
     */
    public static final int loginInfo = R.string.login_info;

    private AppStrings() {
    }
}
