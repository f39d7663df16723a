/*
 * Contract for reading a feature's resolved state and persisting new values.
 */
package featureflags

interface FeatureFlagManager {
    fun isEnabled(feature: Feature): Boolean
    fun saveFeatures(features: Map<Feature, Boolean>)
}
