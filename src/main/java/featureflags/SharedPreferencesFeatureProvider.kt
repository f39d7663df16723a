/*
 * Persists flag values in a private preferences file and reads them back.
 */
package featureflags

import android.content.Context
import android.content.SharedPreferences

/**
 * [FeatureProvider] implementation that stores all changes in its own [SharedPreferences]
 */
class SharedPreferencesFeatureProvider(applicationContext: Context) :
    FeatureProvider,
    FeatureWriter {

    private val prefs =
        applicationContext.getSharedPreferences("feature-flags", Context.MODE_PRIVATE)

    override fun isEnabled(feature: Feature): Boolean {
        return prefs.getBoolean(feature.key, feature.default)
    }

    override fun saveFeatures(features: Map<Feature, Boolean>) {
        with(prefs.edit()) {
            // Entry keys are Features, and their string key names each preference.
            features.forEach { putBoolean(it.key.key, it.value) }
            // apply commits asynchronously.
            apply()
        }
    }

    /**
     * True only once a value has been saved, so unsaved flags are skipped.
     */
    override fun hasOverride(feature: Feature): Boolean {
        return prefs.contains(feature.key)
    }

    override val priority: Int = 2000
}
