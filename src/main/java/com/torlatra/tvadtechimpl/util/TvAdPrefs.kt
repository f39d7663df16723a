/*
 * Wraps one private SharedPreferences file with typed get and set overloads for String, Long and
 * Boolean, and uses them to keep a timestamp of when an interstitial was last shown. Every call
 * looks the file up again from the given context. Setters use apply, so reads later in the process
 * see the new value at once while the disk write happens in the background.
 */
package com.torlatra.tvadtechimpl.util

import android.content.Context
import android.content.SharedPreferences

object TvAdPrefs {
    private const val PREFS_NAME = "tvnu-app-ad-prefs"
    private const val SHOW_INTERSTITIAL_TIMESTAMP = "show_interstitial_timestamp"

    fun get(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    fun get(context: Context, key: String, def: String): String? {
        return get(context).getString(key, def)
    }

    fun get(context: Context, key: String, def: Long): Long {
        return get(context).getLong(key, def)
    }

    fun set(context: Context, key: String, value: String) {
        get(context).edit().putString(key, value).apply()
    }

    fun set(context: Context, key: String, value: Long) {
        get(context).edit().putLong(key, value).apply()
    }

    fun get(context: Context, key: String, def: Boolean): Boolean {
        return get(context).getBoolean(key, def)
    }

    fun set(context: Context, key: String, value: Boolean) {
        get(context).edit().putBoolean(key, value).apply()
    }

    /**
     * Returns 0 when nothing was ever stored or after a reset, so callers can treat 0 as no
     * recorded showing.
     */
    fun getInterstitialLastShown(context: Context): Long {
        return get(context, SHOW_INTERSTITIAL_TIMESTAMP, 0L)
    }

    // Stores the current time when shown, otherwise resets the timestamp to 0
    fun setInterstitialShown(context: Context, shown: Boolean) {
        set(context, SHOW_INTERSTITIAL_TIMESTAMP, if (shown) System.currentTimeMillis() else 0L)
    }
}
