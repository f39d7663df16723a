/*
 * Turns boolean intent extras named by flag keys into an override map.
 */
package featureflags

import android.content.Intent

fun Intent.readOverrides(): Map<Feature, Boolean> =
    FeatureFlag.values().filter { hasExtra(it.key) }.associate { feature ->
        feature to getBooleanExtra(feature.key, feature.default)
    }
