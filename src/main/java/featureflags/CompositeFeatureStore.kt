package featureflags

import android.content.Context

/**
 * Store that can hold many [FeatureProvider]s, and will resolve [isEnabled] for a given
 * [Feature] by combining the value from each [FeatureProvider]
 */
class CompositeFeatureStore(
    private val context: Context,
    vararg providers: FeatureProvider
) : FeatureFlagManager {

    /**
     * Copied into a mutable list so addProvider can append later.
     */
    private val providers = mutableListOf(*providers)

    fun addProvider(provider: FeatureProvider) {
        providers.add(provider)
    }

    override fun isEnabled(feature: Feature): Boolean {
        // Only overriding providers vote; with none, feature.default decides. Votes true and false
        // give false.
        val resolutions = providers
            .filter { it.hasOverride(feature) }
            .sortedWith(PriorityComparator())
            .map { it.isEnabled(feature) }
            .ifEmpty { listOf(feature.default) }

        // Every provider must return true for the feature to be enabled
        return resolutions.all { it }
    }

    override fun saveFeatures(features: Map<Feature, Boolean>) {
        // Only writers receive the map; with none registered nothing is saved.
        providers.filterIsInstance<FeatureWriter>().forEach {
            it.saveFeatures(features)
        }
    }

    /**
     * Ascending priority orders the votes, but all() gives the same result in any order.
     */
    class PriorityComparator : Comparator<FeatureProvider> {
        override fun compare(first: FeatureProvider, second: FeatureProvider): Int {
            return compareValues(first.priority, second.priority)
        }
    }
}
