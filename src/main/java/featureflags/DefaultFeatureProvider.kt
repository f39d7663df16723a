/*
 * Fallback provider that claims an override for every feature at the lowest priority, 0.
 */
package featureflags

/**
 * Provides defaults for all [Feature]s
 */
class DefaultFeatureProvider : FeatureProvider {

    override fun isEnabled(feature: Feature): Boolean {
        // Every branch answers false, whether the flag is listed or not, and ignores the feature's
        // own default.
        return when (feature as? FeatureFlag) {
                FeatureFlag.FEATURE_FLAGS_V1,
                FeatureFlag.DETAILS_VELBELOR_MODULE,
                FeatureFlag.DETAILS_PLAYPROGRAM_V2,
                FeatureFlag.SEARCH_V2,
                FeatureFlag.PARTICIPANT_V2,
                FeatureFlag.USER_COLLECTIONS_V1,
                FeatureFlag.USER_REMINDERS,
                -> false
                else -> false
        }
    }

    override fun hasOverride(feature: Feature): Boolean = true

    override val priority: Int = 0
}
