/*
 * Stores developer overrides in SharedPreferences as strings and reads them back as nullable
 * Boolean, Long, String or string maps. Setters turn values into text through put and putMap, and
 * getters parse them back through getBoolean, getLong and getMap. loadSettings gathers every
 * getter into one DebugSettings. Several public getters only delegate to another getter and so
 * read the same key. Every read and write goes straight to the preferences; the only other state
 * held here is the Gson instance.
 */
package debug;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torlatra.app.debug.data.DebugSettings;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Single;

/**
 * The developer overrides that the debug screen sets and the ads, analytics, survey and login code
 * reads. Each value is kept as a string under the same keys as DebugSettingsStore; a value that
 * was never set reads as null, so the caller's own default applies.
 */
public class DebugRepository {
    /**
     * Each key holds a string: booleans as "true" or "false", numbers in decimal and maps as JSON.
     * A key must always be read with the parser that matches the setter that wrote it.
     */
    private static final String KEY_TAKEOVER_SHOW_ALWAYS = "key_takeover_show_always";
    private static final String KEY_TAKEOVER_DELAY = "key_takeover_delay";
    private static final String KEY_TAKEOVER_FREQUENCY = "key_takeover_frequency";
    private static final String KEY_PLACEMENT = "key_placement";
    private static final String KEY_KEYWORDS = "key_keywords";
    private static final String KEY_NEWSLETTER_ENABLED = "key_newsletter_enabled";
    private static final String KEY_NEWSLETTER_SHOW_ALWAYS = "key_newsletter_show_always";
    private static final String KEY_SIMPLIFIED_LOGIN_ENABLED = "key_simplifiedlogin_enabled";
    private static final String KEY_SIMPLIFIED_LOGIN_INTERVAL = "key_simplifiedlogin_interval";
    private static final String KEY_PULSE_INTERVAL = "key_pulse_interval";
    private static final String KEY_PULSE_UNICORN_ENABLED = "key_pulse_unicorn_enabled";
    private static final String KEY_ITERATE_DEV_MODE = "key_iterate_developer_mode";
    private static final String KEY_ITERATE_SURVEY_PREVIEW_ID = "key_iterate_survey_preview_id";
    private static final String KEY_ITERATE_TOAST_ENABLED = "key_iterate_toast_enabled";
    private static final String KEY_ITERATE_EVENT_ID = "key_iterate_event_id";
    private static final String KEY_AUTHERRORDIALOG_SHOW_ALWAYS = "key_autherrordialog_show_always";
    private static final String KEY_PLACEMENT_SUPPRESS_OTHERS = "key_placement_suppress_others";

    /**
     * The anonymous TypeToken subclass keeps the generic Map<String, String> type at runtime, so
     * Gson builds a string-to-string map instead of guessing the value types.
     */
    private static final Type MAP_TYPE = new TypeToken<Map<String, String>>() {}.getType();

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public DebugRepository(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** One snapshot of every stored override, read when subscribed. */
    public Single<DebugSettings> loadSettings() {
        // fromCallable defers every read until subscription, so each subscriber gets the values as
        // they are at that moment. A stored number that no longer parses makes Long.valueOf throw,
        // and the Single delivers that as an error. The arguments must stay in the order of the
        // DebugSettings constructor, because many share a type and a swap would still compile.
        return Single.fromCallable(() -> new DebugSettings(
                getBoolean(KEY_TAKEOVER_SHOW_ALWAYS), getLong(KEY_TAKEOVER_DELAY), getLong(KEY_TAKEOVER_FREQUENCY),
                getPlacement(), getKeywords(),
                getNewsletterPromptOverride(), getNewsletterPromptForced(),
                getBoolean(KEY_SIMPLIFIED_LOGIN_ENABLED), getLong(KEY_SIMPLIFIED_LOGIN_INTERVAL),
                getPulseDispatchIntervalSeconds(), getPulseUnicornEnabled(),
                isDevMode(), getSurveyId(), getBoolean(KEY_ITERATE_TOAST_ENABLED), getEventId(),
                getBoolean(KEY_AUTHERRORDIALOG_SHOW_ALWAYS), getToggle()));
    }

    // The debug screen's setters, one a setting, in the order of DebugSettings.

    public void setFeatureFlag(boolean takeoverShowAlways) { put(KEY_TAKEOVER_SHOW_ALWAYS, takeoverShowAlways); }

    /**
     * Each setter stores its value through put as String.valueOf of it; for example, 30L is kept
     * as "30" and delaySeconds reads it back as 30.
     */
    public void setRefreshDelay(long takeoverDelay) { put(KEY_TAKEOVER_DELAY, takeoverDelay); }

    public void setTimeoutMs(long takeoverFrequency) { put(KEY_TAKEOVER_FREQUENCY, takeoverFrequency); }

    /**
     * A null map removes the key, so getPlacement returns null again and isDebugEnabled turns
     * false.
     */
    public void setPlacementValues(@Nullable Map<String, ?> placement) { putMap(KEY_PLACEMENT, placement); }

    public void setKeywords(@Nullable Map<String, ?> keywords) { putMap(KEY_KEYWORDS, keywords); }

    public void setVerbose(boolean newsletterEnabled) { put(KEY_NEWSLETTER_ENABLED, newsletterEnabled); }

    public void setDeveloperMode(boolean newsletterShowAlways) { put(KEY_NEWSLETTER_SHOW_ALWAYS, newsletterShowAlways); }

    public void setFastMode(boolean simplifiedLoginEnabled) { put(KEY_SIMPLIFIED_LOGIN_ENABLED, simplifiedLoginEnabled); }

    public void setCacheSize(long simplifiedLoginInterval) { put(KEY_SIMPLIFIED_LOGIN_INTERVAL, simplifiedLoginInterval); }

    public void setRetryCount(long pulseIntervalSeconds) { put(KEY_PULSE_INTERVAL, pulseIntervalSeconds); }

    public void setOptionP(boolean pulseUnicornEnabled) { put(KEY_PULSE_UNICORN_ENABLED, pulseUnicornEnabled); }

    public void setEnableAds(boolean iterateDeveloperMode) { put(KEY_ITERATE_DEV_MODE, iterateDeveloperMode); }

    public void setSurveyId(String surveyPreviewId) { put(KEY_ITERATE_SURVEY_PREVIEW_ID, surveyPreviewId); }

    public void setIterateEventEnabled(boolean iterateToastEnabled) { put(KEY_ITERATE_TOAST_ENABLED, iterateToastEnabled); }

    public void setEventId(String eventId) { put(KEY_ITERATE_EVENT_ID, eventId); }

    public void setIterateStoredEventEnabled(boolean authErrorDialogShowAlways) { put(KEY_AUTHERRORDIALOG_SHOW_ALWAYS, authErrorDialogShowAlways); }

    public void setDebugOverlay(boolean placementSuppressOthers) { put(KEY_PLACEMENT_SUPPRESS_OTHERS, placementSuppressOthers); }

    // What the ads, analytics, survey and login code reads.

    /** Shows the takeover ad at every start, whatever its interval. */
    @Nullable public Boolean forceShow() { return getBoolean(KEY_TAKEOVER_SHOW_ALWAYS); }

    @Nullable public Long delaySeconds() { return getLong(KEY_TAKEOVER_DELAY); }

    /** Hours between two takeover ads. */
    @Nullable public Long intervalHours() { return getLong(KEY_TAKEOVER_FREQUENCY); }

    @Nullable public Boolean toastEventsEnabled() { return getBoolean(KEY_ITERATE_TOAST_ENABLED); }

    /** Inventory code to creative id, which replaces the ad placement while set. */
    @Nullable public Map<String, String> getPlacement() { return getMap(KEY_PLACEMENT); }

    @Nullable public Map<String, String> getKeywords() { return getMap(KEY_KEYWORDS); }

    /** The ad debug overrides are on while a placement override is set. */
    @Nullable public Boolean isDebugEnabled() {
        // Never returns null: an absent map and an empty map both give false, so an empty
        // placement map also turns the overrides off.
        Map<String, String> placement = getPlacement();
        return placement != null && !placement.isEmpty();
    }

    /**
     * isAdDebugEnabled, isKeywordFilterEnabled, getEnabledOverride and getPreviewId each read the
     * same key as the method they call, so one stored value drives both names.
     */
    @Nullable public Boolean isAdDebugEnabled() { return isDebugEnabled(); }

    /** Whether only the placement set here is matched and the other placements are left out. */
    @Nullable public Boolean getToggle() { return getBoolean(KEY_PLACEMENT_SUPPRESS_OTHERS); }

    @Nullable public Boolean isKeywordFilterEnabled() { return getToggle(); }

    /** Overrides the remote newsletter switch after login. */
    @Nullable public Boolean getNewsletterPromptOverride() { return getBoolean(KEY_NEWSLETTER_ENABLED); }

    @Nullable public Boolean getEnabledOverride() { return getNewsletterPromptOverride(); }

    /** Shows the newsletter prompt even when the account doesn't need it. */
    @Nullable public Boolean getNewsletterPromptForced() { return getBoolean(KEY_NEWSLETTER_SHOW_ALWAYS); }

    @Nullable public Long getPulseDispatchIntervalSeconds() { return getLong(KEY_PULSE_INTERVAL); }

    @Nullable public Boolean getPulseUnicornEnabled() { return getBoolean(KEY_PULSE_UNICORN_ENABLED); }

    /** Overrides the remote switch of the login prompt at app start. */
    @Nullable public Boolean getSimplifiedLoginEnabled() { return getBoolean(KEY_SIMPLIFIED_LOGIN_ENABLED); }

    /** Seconds between two login prompts, in place of the remote interval in hours. */
    @Nullable public Long getSimplifiedLoginIntervalSeconds() { return getLong(KEY_SIMPLIFIED_LOGIN_INTERVAL); }

    /** Shows the logged-out dialog at every resume, as after an account migration. */
    @Nullable public Boolean getShowAccountRecovery() { return getBoolean(KEY_AUTHERRORDIALOG_SHOW_ALWAYS); }

    @Nullable public Boolean isDevMode() { return getBoolean(KEY_ITERATE_DEV_MODE); }

    @Nullable public String getSurveyId() { return preferences.getString(KEY_ITERATE_SURVEY_PREVIEW_ID, null); }

    @Nullable public String getPreviewId() { return getSurveyId(); }

    @Nullable public String getEventId() { return preferences.getString(KEY_ITERATE_EVENT_ID, null); }

    @Nullable
    private Boolean getBoolean(String key) {
        String value = preferences.getString(key, null);
        // Boolean.valueOf gives true only for "true" in any letter case; any other stored text
        // reads as false rather than failing.
        return value == null ? null : Boolean.valueOf(value);
    }

    @Nullable
    private Long getLong(String key) {
        String value = preferences.getString(key, null);
        // Long.valueOf throws NumberFormatException on text that isn't a whole decimal number,
        // such as "1.5" or "abc"; "-3" parses to -3.
        return value == null ? null : Long.valueOf(value);
    }

    @Nullable
    private Map<String, String> getMap(String key) {
        String value = preferences.getString(key, null);
        // A stored JSON object becomes a newly parsed map on every call, so a caller that changes
        // the returned map does not change what is stored.
        return value == null ? null : gson.fromJson(value, MAP_TYPE);
    }

    private void putMap(String key, @Nullable Map<String, ?> map) {
        if (map == null) {
            preferences.edit().remove(key).apply();
            return;
        }
        // Values are flattened to strings in the given map's own iteration order, so the JSON
        // lists the entries in that order.
        Map<String, String> strings = new LinkedHashMap<>();
        for (Map.Entry<String, ?> e : map.entrySet()) {
            // A null value becomes an empty string and any other value becomes its String.valueOf,
            // so {"a" -> 5, "b" -> null} is stored as {"a":"5","b":""}.
            strings.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        }
        put(key, gson.toJson(strings, MAP_TYPE));
    }

    private void put(String key, Object value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getter called right after a setter already sees the new value.
        preferences.edit().putString(key, String.valueOf(value)).apply();
    }
}
