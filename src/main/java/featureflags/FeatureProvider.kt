/*
 * Source of flag values, consulted only where it reports an override.
 */
package featureflags

interface FeatureProvider {
    val priority: Int

    fun isEnabled(feature: Feature): Boolean

    fun hasOverride(feature: Feature): Boolean
}
