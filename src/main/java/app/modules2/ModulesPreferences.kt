/*
 * Persists the chosen module ids in SharedPreferences as one comma-joined string, together with a
 * preset-default flag and two cumulative lists of ids ever enabled and ever disabled.
 * setModulesFromPresetDefault resets that history to the preset. setUserModules diffs the new list
 * against the stored one and appends the differences to the history. The getters split the strings
 * back on commas and treat missing or blank values as empty.
 */
package app.modules2

import android.content.SharedPreferences
import app.extensions.logTag
import com.torlatra.app.TvLogger

class ModulesPreferences(
    private val sharedPreferences: SharedPreferences
) {

    companion object

    fun clear() {
        TvLogger.logInfo(
            "migration:behaviour",
            "${this.logTag()} clear"
        )

        // Writing null removes each string key, so hasModules reports false afterwards.
        sharedPreferences.edit()
            .putString("modules", null)
            .putBoolean(
                "is_modules_set_from_preset_default", false
            )
            .putString("modules_ever_enabled", null)
            .putString("modules_ever_disabled", null)
            .apply()
    }

    fun setModulesFromPresetDefault(modulesIds: List<String>) {
        TvLogger.logInfo(
            "migration:behaviour",
            "${this.logTag()} setModulesFromPresetDefault"
        )

        // The ever-enabled history starts as the preset itself and ever-disabled starts blank,
        // which the getter reads as empty.
        sharedPreferences.edit()
            .putBoolean("is_modules_set_from_preset_default", true)
            .putString("modules", modulesIds.joinToString(","))
            .putString("modules_ever_enabled", modulesIds.joinToString(","))
            .putString("modules_ever_disabled", "")
            .apply()
    }

    fun getModulesEverDisabled(): List<String> {
        val current = sharedPreferences.getString("modules_ever_disabled", null)
        return if (current == null) {
            emptyList()
        } else if (current.isBlank()) {
            emptyList()
        } else {
            current.split(",")
        }
    }

    fun setUserModules(modulesIds: List<String>) {
        // Modules switched on and off compared to the currently stored ones
        val enabledModules = modulesIds - getModules()
        // Example: stored [a,b] and new [b,c] give enabled [c] and disabled [a].
        val disabledModules = getModules() - modulesIds

        TvLogger.logInfo(
            "migration:behaviour",
            "${this.logTag()} setUserModules"
        )

        // The histories are read before apply, so they extend the values stored before this edit.
        // distinct keeps an id listed once even if it is toggled repeatedly.
        sharedPreferences.edit()
            .putBoolean("is_modules_set_from_preset_default", false)
            .putString("modules", modulesIds.joinToString(","))
            .putString(
                "modules_ever_enabled",
                (getModulesEverEnabled() + enabledModules).distinct().joinToString(",")
            )
            .putString(
                "modules_ever_disabled",
                (getModulesEverDisabled() + disabledModules).distinct().joinToString(",")
            )
            .apply()
    }

    fun getModulesEverEnabled(): List<String> {
        val current = sharedPreferences.getString("modules_ever_enabled", null)
        return if (current == null) {
            emptyList()
        } else if (current.isBlank()) {
            emptyList()
        } else {
            current.split(",")
        }
    }

    fun getModules(): List<String> {
        val current = sharedPreferences.getString("modules", null)
        return if (current == null) {
            emptyList()
        } else if (current.isBlank()) {
            emptyList()
        } else {
            current.split(",")
        }
    }

    /**
     * hasModules checks only that the key is present. An empty list, stored as an empty string,
     * still counts as set even though getModules returns empty for it.
     */
    fun isModulesNotSet(): Boolean {
        return !hasModules()
    }

    fun hasModules(): Boolean {
        return sharedPreferences.contains("modules")
    }

    fun isModulesSetFromPresetDefault(): Boolean {
        return sharedPreferences.getBoolean("is_modules_set_from_preset_default", false)
    }
}
