/*
 * Stores debug settings in app preferences through AppPrefs, keyed by each DebugSettingKey's enum
 * name, and serves a hard-coded list of section types as JSON. The setters write any key, but each
 * getter accepts only the keys it handles and throws RuntimeException for the others.
 */
package com.torlatra.app.repository.debugsetting

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torlatra.app.App
import app.prefs2.AppPrefs
import java.util.LinkedList

class SharedPrefsDebugSettingsRepository : DebugSettingsRepository {

    /**
     * Builds the section type list in a fixed order and serializes it with Gson as a JSON array of
     * strings; the TypeToken tells Gson the List<String> type.
     */
    override fun getSectionTypesJson(): String {
        val type = object : TypeToken<List<String>>() {}.type
        val sectionTypes = LinkedList<String>().apply {
            add("broadcasts")
            add("channels")
            add("persons")
            add("bradeVik")
            add("programs")
            add("welleNiaEvents")
            add("sportCombined")
            add("sportTournaments")
            add("sportOccasions")
        }
        return Gson().toJson(sectionTypes, type)
    }

    override fun setIntSetting(setting: DebugSettingsRepository.DebugSettingKey, value: Int) {
        AppPrefs.putInt(App.context, setting.toString(), value)
    }

    override fun getIntSetting(
        setting: DebugSettingsRepository.DebugSettingKey,
        defaultValue: Int
    ): Int {
        // Only START_FEED_SCROLL_SPEED can be read as an int; reading
        // SEARCH_SETTINGS_BEHAVIOR_TYPE here throws even after setIntSetting has stored a value
        // under it.
        when (setting) {
            DebugSettingsRepository.DebugSettingKey.START_FEED_SCROLL_SPEED -> {
                return AppPrefs.getInt(App.context, setting.toString(), defaultValue)
            }
            else ->
                throw RuntimeException("Setting of type: $setting is unknown!")
        }
    }

    override fun setStringSetting(setting: DebugSettingsRepository.DebugSettingKey, value: String) {
        AppPrefs.putString(App.context, setting.toString(), value)
    }

    override fun getStringSetting(
        setting: DebugSettingsRepository.DebugSettingKey,
        defaultValue: String
    ): String {
        // Both string keys are read the same way, returning defaultValue when the key is absent
        // and also when AppPrefs yields null.
        return when (setting) {
            DebugSettingsRepository.DebugSettingKey.SEARCH_SETTINGS_BEHAVIOR_TYPE -> {
                AppPrefs.getString(
                    App.context,
                    setting.toString(),
                    defaultValue
                ) ?: defaultValue
            }
            DebugSettingsRepository.DebugSettingKey.SEARCH_SETTINGS_TEST_OPTIONS -> {
                AppPrefs.getString(
                    App.context,
                    setting.toString(),
                    defaultValue
                ) ?: defaultValue
            }
            else ->
                throw RuntimeException("Setting of type: $setting is unknown!")
        }
    }
}
