/*
 * Implemented by providers that can persist flag values, such as preferences.
 */
package featureflags

interface FeatureWriter {
    fun saveFeatures(features: Map<Feature, Boolean>)
}
