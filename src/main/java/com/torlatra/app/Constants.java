/*
 * Gathers app-wide constants in one interface: nested interfaces group intent keys, version
 * strings and the current year, and two enums supply sort and filter choices through
 * DisplayOption. Several values are computed, so they are fixed when their type is first
 * initialized. The page sizes call DeviceUtils, which reads boolean resources through App, and
 * each enum constant resolves its label through App.getFormattedString, so App must be able to
 * serve resources before any of these is first touched.
 */
package com.torlatra.app;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public interface Constants {

    interface CurrentYear {
        /**
         * Read once when CurrentYear initializes, then kept for the life of the process.
         */
        int CURRENT_YEAR = Calendar.getInstance().get(Calendar.YEAR);
    }

    interface SupportedVersions {
        /**
         * Arrays.asList gives a fixed-size list: set works, but add and remove throw
         * UnsupportedOperationException.
         */
        List<String> SUPPORTED_VERSIONS = Arrays.asList("spl-v1", "ch-v2", "pp-v1", "ed-v1", "sp-v1");
    }

    /**
     * Most keys carry the package prefix, but EXTRA_URL, the two fragment keys and the DEEP_LINK
     * keys are bare names, and EXTRA_SELECTED_INDEX's value leaves out the EXTRA_ part.
     */
    interface IntentKey {
        String EXTRA_URL = "EXTRA_URL";
        String EXTRA_PROGRAM_ID = "com.torlatra.app.EXTRA_PROGRAM_ID";

        String EXTRA_PROGRAM_SLUG = "com.torlatra.app.EXTRA_PROGRAM_SLUG";
        String EXTRA_PARTICIPANT_SLUG = "com.torlatra.app.EXTRA_PARTICIPANT_SLUG";
        String EXTRA_BROADCAST_ID = "com.torlatra.app.EXTRA_BROADCAST_ID";
        String EXTRA_BROADCAST_ID_LIST = "com.torlatra.app.EXTRA_BROADCAST_ID_LIST";
        String EXTRA_BROADCAST_DETAILS_ID = "com.torlatra.app.EXTRA_BROADCAST_DETAILS_ID";
        String EXTRA_DETAILS_URL = "com.torlatra.app.EXTRA_DETAILS_URL";
        String EXTRA_IGNORE_USER_SETTINGS = "com.torlatra.app.EXTRA_IGNORE_USER_SETTINGS";
        String EXTRA_OPENED_FROM_PUSH = "com.torlatra.app.EXTRA_OPENED_FROM_PUSH";
        String EXTRA_TRACK_PULSE_DEEPLINK = "com.torlatra.app.EXTRA_TRACK_PULSE_DEEPLINK";
        String EXTRA_TRACK_PULSE_MESSAGE = "com.torlatra.app.EXTRA_TRACK_PULSE_MESSAGE";
        String EXTRA_TRACK_PULSE_TITLE = "com.torlatra.app.EXTRA_TRACK_PULSE_TITLE";
        String EXTRA_TRACK_PULSE_NOTIFICATION_ID = "com.torlatra.app.EXTRA_TRACK_PULSE_NOTIFICATION_ID";
        String EXTRA_TRACK_PULSE = "com.torlatra.app.EXTRA_TRACK_PULSE";

        String EXTRA_PROGRAM_DETAILS_SLUG = "com.torlatra.app.EXTRA_PROGRAM_DETAILS_SLUG";
        String EXTRA_PROGRAM_DETAILS_PROGRAM_ID = "com.torlatra.app.EXTRA_PROGRAM_DETAILS_PROGRAM_ID";
        String EXTRA_SPORT_DETAILS_EVENT_ID = "com.torlatra.app.EXTRA_SPORT_DETAILS_EVENT_ID";
        String EXTRA_TYPE_NAME = "com.torlatra.app.EXTRA_TYPE_NAME";
        String EXTRA_FRAGMENT_ARGS = "EXTRA_FRAGMENT_ARGS";
        String EXTRA_FRAGMENT_CLASS = "EXTRA_FRAGMENT_CLASS";
        String EXTRA_SELECTED_INDEX = "com.torlatra.app.SELECTED_INDEX";

        String EXTRA_PLAY_PROGRAM_IDENTIFIER = "com.torlatra.app.EXTRA_PLAY_PROGRAM_IDENTIFIER";
        String EXTRA_PLAY_EPISODE_ID = "com.torlatra.app.EXTRA_PLAY_EPISODE_ID";
        String EXTRA_PLAY_ID_LIST = "com.torlatra.app.EXTRA_PLAY_ID_LIST";

        String DEEP_LINK_BLOG_SLUG = "DEEP_LINK_BLOG_SLUG";
        String DEEP_LINK_BROADCAST_ID = "DEEP_LINK_BROADCAST_ID";
        String DEEP_LINK_PROGRAM_SLUG = "DEEP_LINK_PROGRAM_SLUG";
        String DEEP_LINK_SPORT_LISTING_EVENT_ID = "DEEP_LINK_SPORT_LISTING_EVENT_ID";


        String EXTRA_VERSION_CHECKER_APP_UPDATE_URL = "com.torlatra.app.EXTRA_VERSION_CHECKER_APP_UPDATE_URL";
        String EXTRA_VERSION_CHECKER_TITLE = "com.torlatra.app.EXTRA_VERSION_CHECKER_TITLE";
        String EXTRA_VERSION_CHECKER_MESSAGE = "com.torlatra.app.EXTRA_VERSION_CHECKER_MESSAGE";
        String EXTRA_VERSION_CHECKER_ALLOW_DISMISS = "com.torlatra.app.EXTRA_VERSION_CHECKER_ALLOW_DISMISS";
    }

    /**
     * 7 days × 86,400,000 ms = 604,800,000 ms.
     */
    long ONE_WEEK_MILLIS = TimeUnit.DAYS.toMillis( 7 );

    /**
     * 60 when DeviceUtils reports the tablet or phone flag set, else 30; both page sizes follow
     * this rule and are fixed at initialization.
     */
    int PAGE_SIZE_ALT = DeviceUtils.isTabletOrPhone() ? 60 : 30;
    int PAGE_SIZE      = DeviceUtils.isTabletOrPhone() ? 60 : 30;

    enum SortOption implements DisplayOption {
        ALPHABETICAL( StringIds.sort_alphabetical ), LAST_ADDED( StringIds.sort_last_added );

        String mText;
        int mResId;

        SortOption( int resId ) {
            // The assignment inside the call stores resId in mResId first and then passes the same
            // value on, so the text always comes from this constant's own id.
            mText = App.getFormattedString( mResId = resId );
        }

        public int getResId() {
            return mResId;
        }

        public String getText() {
            return mText;
        }
    }

    enum FilterOption implements DisplayOption {
        ALL( StringIds.filter_all ), REMINDERS( StringIds.filter_reminders );

        String mText;
        int mResId;

        FilterOption( int resId ) {
            // As in SortOption, the label is resolved once per constant when FilterOption
            // initializes.
            mText = App.getFormattedString( mResId = resId );
        }

        public int getResId() {
            return mResId;
        }

        public String getText() {
            return mText;
        }
    }

    /**
     * Common contract for SortOption and FilterOption: a resource id and the text already resolved
     * from it.
     */
    interface DisplayOption {
        int getResId();

        String getText();
    }
}
