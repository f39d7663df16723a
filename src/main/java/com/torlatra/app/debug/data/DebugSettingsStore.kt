/*
 * Stores debug override values in SharedPreferences and returns them through the DebugOverrides
 * interface. Each setting has one key. Its getter returns null when that key has never been
 * written, and its setter overwrites it. Scalar values go through the private getBoolean,
 * getNumber and setValue helpers. The two map settings go through Gson as JSON text.
 * getSettingsObservable calls every getter once to build a DebugSettings snapshot.
 */
package com.torlatra.app.debug.data

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.debug.overrides.DebugOverrides
import io.reactivex.Single

class DebugSettingsStore(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson,
) : DebugOverrides {

    /**
     * The anonymous TypeToken subclass keeps the Map<String, String> type arguments at runtime, so
     * Gson can build a typed map; both fields hold the same type.
     */
    private val placementType = object : TypeToken<Map<String, String>>() {}.type
    private val keywordsType = object : TypeToken<Map<String, String>>() {}.type

    override fun isShowAlways(): Boolean? = getBoolean(KEY_TAKEOVER_SHOW_ALWAYS)
    override fun setAlwaysShow(showAlways: Boolean) {
        setValue(KEY_TAKEOVER_SHOW_ALWAYS, showAlways)
    }

    override fun getDelay(): Long? = getNumber(KEY_TAKEOVER_DELAY)
    override fun setDelay(delay: Long) {
        setValue(KEY_TAKEOVER_DELAY, delay)
    }

    override fun getFrequency(): Long? = getNumber(KEY_TAKEOVER_FREQUENCY)
    override fun setFrequency(frequency: Long) {
        setValue(KEY_TAKEOVER_FREQUENCY, frequency)
    }

    override fun getPlacement(): Map<String, String>? {
        // A missing key gives null, meaning no placement override. A stored value is parsed as a
        // JSON object of string to string, so stored text that is not valid JSON makes Gson throw
        // here.
        val placementString = sharedPreferences.getString(KEY_PLACEMENT, null) ?: return null
        return gson.fromJson<Map<String, String>>(placementString, placementType)
    }
    /**
     * Gson writes a null map as the JSON text null, so the key stays present but getPlacement
     * reads it back as null.
     */
    override fun setPlacement(placement: Map<String, String>?) {
        sharedPreferences.edit()
            .putString(KEY_PLACEMENT, gson.toJson(placement, placementType))
            .apply()
    }

    override fun getKeywords(): Map<String, String>? {
        val keywordsString = sharedPreferences.getString(KEY_KEYWORDS, null) ?: return null
        return gson.fromJson<Map<String, String>>(keywordsString, keywordsType)
    }
    override fun setKeywords(keywords: Map<String, String>?) {
        sharedPreferences.edit()
            .putString(KEY_KEYWORDS, gson.toJson(keywords, keywordsType))
            .apply()
    }

    override fun isSurveyEnabled(): Boolean? = getBoolean(KEY_NEWSLETTER_ENABLED)
    override fun setSurveyEnabled(enabled: Boolean) {
        setValue(KEY_NEWSLETTER_ENABLED, enabled)
    }

    override fun isShowOnStart(): Boolean? = getBoolean(KEY_NEWSLETTER_SHOW_ALWAYS)
    override fun setShowAlwaysOnAppStart(showAlways: Boolean) {
        setValue(KEY_NEWSLETTER_SHOW_ALWAYS, showAlways)
    }

    override fun isShowOnce(): Boolean? = getBoolean(KEY_SIMPLIFIED_LOGIN_ENABLED)
    override fun setShowOnce(enabled: Boolean) {
        setValue(KEY_SIMPLIFIED_LOGIN_ENABLED, enabled)
    }

    override fun getMaxFrequency(): Long? = getNumber(KEY_SIMPLIFIED_LOGIN_INTERVAL)
    override fun setMaxFrequency(frequency: Long) {
        setValue(KEY_SIMPLIFIED_LOGIN_INTERVAL, frequency)
    }

    override fun getInterval(): Long? = getNumber(KEY_PULSE_INTERVAL)
    override fun setInterval(interval: Long) {
        setValue(KEY_PULSE_INTERVAL, interval)
    }

    override fun isRatingEnabled(): Boolean? = getBoolean(KEY_PULSE_UNICORN_ENABLED)
    override fun setRatingEnabled(enabled: Boolean) {
        setValue(KEY_PULSE_UNICORN_ENABLED, enabled)
    }

    override fun isDebugEnabled(): Boolean? = getBoolean(KEY_ITERATE_DEV_MODE)
    override fun setDebugEnabled(enabled: Boolean) {
        setValue(KEY_ITERATE_DEV_MODE, enabled)
    }

    /**
     * Survey and event ids are stored as given, without going through setValue, so no conversion
     * applies; null means unset.
     */
    override fun getSurveyId(): String? = sharedPreferences.getString(KEY_ITERATE_SURVEY_PREVIEW_ID, null)
    override fun setSurveyId(surveyId: String) {
        sharedPreferences.edit().putString(KEY_ITERATE_SURVEY_PREVIEW_ID, surveyId).apply()
    }

    override fun isAutoDismiss(): Boolean? = getBoolean(KEY_ITERATE_TOAST_ENABLED)
    /**
     * This method is not part of DebugOverrides, so callers holding only that interface cannot set
     * the value isAutoDismiss reads; it is the only writer of that key here.
     */
    fun setIterateToastEnabled(enabled: Boolean) {
        setValue(KEY_ITERATE_TOAST_ENABLED, enabled)
    }

    override fun getEventId(): String? = sharedPreferences.getString(KEY_ITERATE_EVENT_ID, null)
    override fun setEventId(eventId: String) {
        sharedPreferences.edit().putString(KEY_ITERATE_EVENT_ID, eventId).apply()
    }

    override fun isShowOnResume(): Boolean? = getBoolean(KEY_AUTHERRORDIALOG_SHOW_ALWAYS)
    override fun setShowOnResume(showAlways: Boolean) {
        setValue(KEY_AUTHERRORDIALOG_SHOW_ALWAYS, showAlways)
    }

    override fun isEnabledPlacement(): Boolean? = getBoolean(KEY_PLACEMENT_SUPPRESS_OTHERS)
    /**
     * setEnabledPlacement and setSuppressed write the same key, so whichever runs last decides
     * what isEnabledPlacement returns.
     */
    override fun setEnabledPlacement(enabled: Boolean) {
        setValue(KEY_PLACEMENT_SUPPRESS_OTHERS, enabled)
    }
    override fun setSuppressed(suppress: Boolean) {
        setValue(KEY_PLACEMENT_SUPPRESS_OTHERS, suppress)
    }

    /**
     * The snapshot is built once, when this method is called, from the values stored at that
     * moment. Later writes do not change the DebugSettings already passed to Single.just.
     */
    override fun getSettingsObservable(): Single<DebugSettings> = Single.just(
        DebugSettings(
            takeoverShowAlways = isShowAlways(),
            takeoverDelay = getDelay(),
            takeoverFrequency = getFrequency(),
            placement = getPlacement(),
            keywords = getKeywords(),
            newsletterEnabled = isSurveyEnabled(),
            newsletterShowAlways = isShowOnStart(),
            simplifiedLoginEnabled = isShowOnce(),
            simplifiedLoginFrequency = getMaxFrequency(),
            pulseUnicornInterval = getInterval(),
            pulseUnicornEnabled = isRatingEnabled(),
            iterateDeveloperMode = isDebugEnabled(),
            iterateSurveyPreviewId = getSurveyId(),
            iterateToastEnabled = isAutoDismiss(),
            iterateEventId = getEventId(),
            authErrorDialogShowAlways = isShowOnResume(),
            placementSuppressOthers = isEnabledPlacement(),
        ),
    )

    /**
     * These key strings are the names under which values persist across launches. Changing one
     * makes earlier values unreachable, and its getter returns null until the value is written
     * again.
     */
    companion object {
        private const val KEY_TAKEOVER_SHOW_ALWAYS = "key_takeover_show_always"
        private const val KEY_TAKEOVER_DELAY = "key_takeover_delay"
        private const val KEY_TAKEOVER_FREQUENCY = "key_takeover_frequency"
        private const val KEY_PLACEMENT = "key_placement"
        private const val KEY_KEYWORDS = "key_keywords"
        private const val KEY_NEWSLETTER_ENABLED = "key_newsletter_enabled"
        private const val KEY_NEWSLETTER_SHOW_ALWAYS = "key_newsletter_show_always"
        private const val KEY_SIMPLIFIED_LOGIN_ENABLED = "key_simplifiedlogin_enabled"
        private const val KEY_SIMPLIFIED_LOGIN_INTERVAL = "key_simplifiedlogin_interval"
        private const val KEY_PULSE_INTERVAL = "key_pulse_interval"
        private const val KEY_PULSE_UNICORN_ENABLED = "key_pulse_unicorn_enabled"
        private const val KEY_ITERATE_DEV_MODE = "key_iterate_developer_mode"
        private const val KEY_ITERATE_SURVEY_PREVIEW_ID = "key_iterate_survey_preview_id"
        private const val KEY_ITERATE_TOAST_ENABLED = "key_iterate_toast_enabled"
        private const val KEY_ITERATE_EVENT_ID = "key_iterate_event_id"
        private const val KEY_AUTHERRORDIALOG_SHOW_ALWAYS = "key_autherrordialog_show_always"
        private const val KEY_PLACEMENT_SUPPRESS_OTHERS = "key_placement_suppress_others"
    }

    // Every setting is persisted as a string.
    private fun getBoolean(key: String): Boolean? =
        sharedPreferences.getString(key, null)?.toBoolean()

    /**
     * A stored "3000" gives 3000L. Text that is not a decimal long makes toLong throw
     * NumberFormatException. Because getSettingsObservable evaluates the getters before
     * Single.just, that exception comes from the call itself rather than as a Single error.
     */
    private fun getNumber(key: String): Long? =
        sharedPreferences.getString(key, null)?.toLong()

    /**
     * Booleans become "true" or "false" and longs become their decimal text, the forms getBoolean
     * and getNumber parse back. toBoolean gives true only for "true", ignoring case, so any other
     * text reads as false. apply updates the in-memory preferences at once and writes to disk in
     * the background, so a following getter already sees the new value.
     */
    private fun setValue(key: String, value: Any) {
        sharedPreferences.edit().putString(key, value.toString()).apply()
    }
}
