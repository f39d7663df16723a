/*
 * Each time the EventClient notifies its listener, decides whether the stored configuration has
 * expired and, if so, calls configurationManager.configure(). It reads the stored refresh
 * timestamp and TTL through ConfigurationDao and compares their sum with the current time.
 */
package com.oblera.pulse.tracker.internal.config

import com.oblera.pulse.tracker.internal.event.client.EventClient
import com.oblera.pulse.tracker.internal.repository.Configuration
import com.oblera.pulse.tracker.internal.repository.ConfigurationDao
import java.util.Date

internal class ConfigurationRefreshManager (
    private val configurationManager: ConfigurationManager,
    private val configurationDao: ConfigurationDao,
    eventClient: EventClient
) {

    init {
        eventClient.addListener {
            fetchConfigurationAndDecideToRefreshIt()
        }
    }

    private fun getDate(millis: Long?): Date? {
        return millis?.let { Date(millis) }
    }

    private fun refreshConfiguration() {
        configurationManager.configure()
    }

    private fun retrieveFromDatabase(): Configuration? {
        return configurationDao.get()
    }

    private fun shouldRefreshConfiguration(configurationRefreshDate: Date, timeToLivePeriodInMinutes: Int): Boolean {
        val today = Date()
        // Changes the Date in place; getDate builds a fresh one for each check. Example: a
        // timestamp of 10:00 with a TTL of 1440 minutes adds 86,400,000 ms, so a refresh happens
        // after 10:00 the next day.
        configurationRefreshDate.time = configurationRefreshDate.time + timeToLivePeriodInMinutes * 60000
        return today.after(configurationRefreshDate)
    }

    fun fetchConfigurationAndDecideToRefreshIt() {
        val configurationFetchedFromDatabase = retrieveFromDatabase()
        // A missing configuration and a missing timestamp both reach the elvis branch and refresh.
        // Otherwise the inner let returns Unit, which keeps the elvis branch from running.
        configurationFetchedFromDatabase?.let {
            val configurationRefreshDate = getDate(configurationFetchedFromDatabase.configurationRefreshTimestamp)
            configurationRefreshDate?.let {
                val timeToLivePeriodInMinutes = configurationFetchedFromDatabase.configurationRefreshInterval
                    ?: ConfigurationProvider.getDefaultRefreshInterval()
                if (shouldRefreshConfiguration(
                        configurationRefreshDate,
                        timeToLivePeriodInMinutes
                    )
                ) {
                    refreshConfiguration()
                }
            }
        } ?: refreshConfiguration()
    }
}
