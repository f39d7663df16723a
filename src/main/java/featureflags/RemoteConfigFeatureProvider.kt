/*
 * Reads flags from Firebase Remote Config by each feature's key.
 */
package featureflags

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigFeatureProvider(
    private val remoteConfig: FirebaseRemoteConfig
) : FeatureProvider {

    override fun isEnabled(feature: Feature): Boolean {
        return remoteConfig.getBoolean(feature.key)
    }

    /**
     * Answers false for every feature, listed or not, so the composite store filters this provider
     * out and never reaches isEnabled through it.
     */
    override fun hasOverride(feature: Feature): Boolean {
        @Suppress("ComplexCondition")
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

    /**
     * Middle priority, between defaults (0) and preferences (2000).
     */
    override val priority: Int = 1_000
}
