/*
 * Declares storage for debug settings: a JSON list of section types, plus int and string values
 * keyed by DebugSettingKey, each read taking a caller default.
 */
package com.torlatra.app.repository.debugsetting

interface DebugSettingsRepository {

    enum class DebugSettingKey {
        START_FEED_SCROLL_SPEED,
        SEARCH_SETTINGS_BEHAVIOR_TYPE,
        SEARCH_SETTINGS_TEST_OPTIONS
    }

    fun getSectionTypesJson(): String

    fun setIntSetting(setting: DebugSettingKey, value: Int)
    fun getIntSetting(setting: DebugSettingKey, defaultValue: Int): Int

    fun setStringSetting(setting: DebugSettingKey, value: String)
    fun getStringSetting(setting: DebugSettingKey, defaultValue: String): String
}
