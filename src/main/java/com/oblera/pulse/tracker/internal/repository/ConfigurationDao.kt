/*
 * Saves one Configuration under fixed keys of a private preferences file and reads it back. The
 * timestamp key marks that a save happened, and both methods lock the instance.
 */
package com.oblera.pulse.tracker.internal.repository

import android.content.Context

/** Keeps the last fetched configuration across starts, in the tracker's own preferences. */
class ConfigurationDao(context: Context) {
    private val preferences = context.getSharedPreferences("pulse_configuration", Context.MODE_PRIVATE)

    @Synchronized
    fun get(): Configuration? {
        if (!preferences.contains(TIMESTAMP)) return null
        // An interval of 0 or less reads back as null, so a put with a null interval, which is
        // stored as 0, round-trips to null.
        return Configuration(
            preferences.getString(CIS, null),
            preferences.getString(COLLECTOR, null),
            preferences.getInt(VERSION, 1),
            preferences.getInt(INTERVAL, 0).takeIf { it > 0 },
            preferences.getLong(TIMESTAMP, 0)
        )
    }

    @Synchronized
    fun put(configuration: Configuration) {
        // A null timestamp is stored as the current time, so a configuration saved without one
        // counts as fetched now.
        preferences.edit()
            .putString(CIS, configuration.cis)
            .putString(COLLECTOR, configuration.dataCollector)
            .putInt(VERSION, configuration.version)
            .putInt(INTERVAL, configuration.configurationRefreshInterval ?: 0)
            .putLong(TIMESTAMP, configuration.configurationRefreshTimestamp ?: System.currentTimeMillis())
            .apply()
    }

    private companion object {
        const val CIS = "cis"
        const val COLLECTOR = "collector"
        const val VERSION = "version"
        const val INTERVAL = "refreshInterval"
        const val TIMESTAMP = "refreshTimestamp"
    }
}
