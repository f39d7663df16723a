/*
 * Turns a JSON configuration document into a Configuration. Each endpoint comes from the requested
 * scope if valid, then from the "default" scope, then from the built-in constants.
 * convertConfiguration reads the optional top-level TTL and version and finds both scopes under
 * "scopes". It then hands each pair of candidate URLs to a helper that validates them through
 * ConfigurationProvider. Any exception while parsing is caught and replaced by the company's full
 * default configuration.
 */
package com.oblera.pulse.tracker.internal.config

import android.util.Log
import com.oblera.pulse.tracker.environment.CompanyBelonging
import com.oblera.pulse.tracker.internal.repository.Configuration
import org.json.JSONObject

internal object ConfigurationConverter {

    private const val JSON_DEFAULT_CONFIGURATION_NAME = "default"

    private const val JSON_SERVICES_KEY = "services"
    private const val JSON_CIS_KEY = "cis"
    private const val JSON_COLLECTOR_KEY = "collector"

    /**
     * Uses the requested URL only when it passes the URL rule. Otherwise ConfigurationProvider
     * checks the default-scope URL and falls back to the constant CIS URL, so a real URL string
     * always comes back.
     */
    private fun getCisConfigurationUrl(
        requestedConfigurationCisUrl: String?,
        defaultConfigurationCisUrl: String?,
        companyBelonging: CompanyBelonging
    ): String {
        val cisUrl: String? =
            if (!ConfigurationProvider.isConfigurationUrlValid(requestedConfigurationCisUrl)) {
                ConfigurationProvider.getCisUrlFromDefaultConfiguration(defaultConfigurationCisUrl, companyBelonging)
            } else {
                requestedConfigurationCisUrl
            }
        return cisUrl.toString()
    }

    /**
     * Same fallback chain as the CIS helper, applied to the data collector endpoint.
     */
    private fun getDataCollectorConfigurationUrl(
        requestedConfigurationDataCollectorUrl: String?,
        defaultConfigurationDataCollectorUrl: String?,
        companyBelonging: CompanyBelonging
    ): String {
        val dataCollectorUrl: String? =
            if (!ConfigurationProvider.isConfigurationUrlValid(requestedConfigurationDataCollectorUrl)) {
                ConfigurationProvider.getDataCollectorUrlFromDefaultConfiguration(
                    defaultConfigurationDataCollectorUrl,
                    companyBelonging
                )
            } else {
                requestedConfigurationDataCollectorUrl
            }
        return dataCollectorUrl.toString()
    }

    /**
     * configurationName selects the scope. When it is left as "default", the requested and default
     * scopes are the same object, so only the constants remain as a fallback.
     */
    fun convertConfiguration(
        configurationString: String,
        companyBelonging: CompanyBelonging,
        configurationName: String = JSON_DEFAULT_CONFIGURATION_NAME
    ): Configuration {
        try {
            val jsonObject = JSONObject(configurationString)

            // A missing "ttl-minutes" or "version" falls back to 1440 and 1. A value that getInt
            // cannot read as a number throws, and the whole result then comes from the catch
            // block.
            val refreshInterval =
                if (jsonObject.has("ttl-minutes")) jsonObject.getInt("ttl-minutes") else ConfigurationProvider.getDefaultRefreshInterval()
            val version =
                if (jsonObject.has("version")) jsonObject.getInt("version") else ConfigurationProvider.getDefaultConfigVersion()

            // "scopes" is mandatory: getJSONObject throws when it is absent, so a document without
            // it yields the default configuration.
            val scopesObject = jsonObject.getJSONObject("scopes")
            // A scope that exists must contain a "services" object, or this throws as well.
            val defaultServicesObject =
                if (scopesObject.has(JSON_DEFAULT_CONFIGURATION_NAME))
                    scopesObject.getJSONObject(JSON_DEFAULT_CONFIGURATION_NAME).getJSONObject(
                        JSON_SERVICES_KEY
                    )
                else
                    null

            val defaultConfigurationCisUrl = if (defaultServicesObject?.has(JSON_CIS_KEY) == true)
                defaultServicesObject.getString(JSON_CIS_KEY) else null
            val defaultConfigurationDataCollectorUrl =
                if (defaultServicesObject?.has(JSON_COLLECTOR_KEY) == true)
                    defaultServicesObject.getString(JSON_COLLECTOR_KEY) else null

            val requestedServicesObject =
                if (scopesObject.has(configurationName))
                    scopesObject.getJSONObject(configurationName).getJSONObject(
                        JSON_SERVICES_KEY
                    )
                else
                    null

            val requestedConfigurationCisUrl = if (requestedServicesObject?.has(JSON_CIS_KEY) == true)
                requestedServicesObject.getString(JSON_CIS_KEY) else null
            val requestedConfigurationDataCollectorUrl =
                if (requestedServicesObject?.has(JSON_COLLECTOR_KEY) == true)
                    requestedServicesObject.getString(JSON_COLLECTOR_KEY) else null

            val cis = getCisConfigurationUrl(
                requestedConfigurationCisUrl,
                defaultConfigurationCisUrl,
                companyBelonging
            )
            val collector = getDataCollectorConfigurationUrl(
                requestedConfigurationDataCollectorUrl,
                defaultConfigurationDataCollectorUrl,
                companyBelonging
            )

            return Configuration(
                cis, collector, version, refreshInterval
            )
        } catch (e: Exception) {
            // Version and refresh interval are replaced by defaults here too, not just the URLs.
            Log.w("PULSE", "Error parsing configuration: $e. Returning default configuration.")
            return ConfigurationProvider.returnDefaultConfigurationForCompany(companyBelonging)
        }
    }
}
