/*
 * Turns one network fetch into a stored configuration, with a guard against overlapping fetches.
 * The callback picks either the converted answer or the company defaults, stamps the refresh time
 * on it and writes it through the DAO.
 */
package com.oblera.pulse.tracker.internal.config

import com.oblera.pulse.tracker.environment.PulseEnvironment
import com.oblera.pulse.tracker.internal.network.NetworkTaskManager
import com.oblera.pulse.tracker.internal.repository.ConfigurationDao

/**
 * Fetches the SDK configuration of the app's client id from the configuration URL, and stores
 * the services it names (the company's defaults when the answer can't be read).
 */
internal class ConfigurationManager(
    private val pulseEnvironment: PulseEnvironment,
    private val configurationDao: ConfigurationDao,
    private val networkTaskManager: NetworkTaskManager
) {
    /**
     * Written on the caller's thread and again in the network callback, so it is volatile. A
     * configure() call made while a fetch is outstanding does nothing.
     */
    @Volatile
    private var inProgress = false

    fun configure() {
        if (inProgress) return
        inProgress = true
        // For example, a base ending in /pro/ and client id "app1" give .../pro/app1.json.
        val url = pulseEnvironment.configurationUrl + pulseEnvironment.appClientId + ".json"
        networkTaskManager.get(url) { body ->
            inProgress = false
            // If the option is missing or is not a String, "default" is used.
            val configurationName = pulseEnvironment.getConfigurationOption("configuration_name") as? String ?: "default"
            // A null body means the fetch gave no answer, so the company defaults are stored
            // instead.
            val configuration = if (body == null) {
                ConfigurationProvider.returnDefaultConfigurationForCompany(pulseEnvironment.companyBelonging)
            } else {
                ConfigurationConverter.convertConfiguration(body, pulseEnvironment.companyBelonging, configurationName)
            }
            // Both the fetched and the default configuration get the current time, so a default
            // counts as just refreshed.
            configurationDao.put(configuration.copy(configurationRefreshTimestamp = System.currentTimeMillis()))
        }
    }
}
