/*
 * Enumerates the app's known flags, each carrying the key under which remote config and the
 * preferences file look it up, plus a display title, a description and a fallback value. Every
 * entry defaults to false.
 */
package featureflags

/**
 * Properties override Feature, so entries serve as Features.
 */
enum class FeatureFlag(
    override val key: String,
    override val title: String,
    override val description: String,
    override val default: Boolean,
) :
    Feature {
        // region FeatureFlags

        FEATURE_FLAGS_V1(
            key = "feature_android_feature_flags_v1",
            "Feature Flags v1",
            "Ability to edit Feature Flags in DEBUG builds",
            default = false
        ),
        /**
         * Keys must stay unique and stable: after a rename, saved preferences under the old key
         * are no longer read, and readOverrides matches launch extras by key.
         */
        DETAILS_VELBELOR_MODULE(
            key = "feature_android_details_velbelor",
            title = "Velbelor Module",
            description = "Show Velbelor",
            default = false
        ),
        DETAILS_PLAYPROGRAM_V2(
            key = "feature_android_details_playprogram_v2",
            title = "PlayProgram Details Screen v2",
            description = "Show details of a Play Program",
            default = false
        ),
        SEARCH_V2(
            key = "feature_android_search_v2",
            title = "Search v2",
            description = "Search or Explore",
            default = false
        ),
        PARTICIPANT_V2(
            key = "feature_android_participant_v2",
            title = "Participant v2",
            description = "Show details of a Participant",
            default = false
        ),
        USER_COLLECTIONS_V1(
            key = "feature_android_user_collections_v1",
            title = "User Collections v1",
            description = "User C",
            default = false
        ),
        USER_REMINDERS(
            key = "feature_android_user_reminders_v1",
            title = "Reminders v1",
            description = "List of Reminders set by the User",
            default = false
        ),
        /**
         * The semicolon ends the entry list and must stay if members are added below.
         */
        ;

        // endregion
    }
