/*
 * Supplies configuration values with fallbacks. A configuration stored through ConfigurationDao is
 * used when present, otherwise the company's constant defaults. Each endpoint URL is checked
 * against ConfigurationConstants.URL_PATTERN before it is returned. The getSafe* methods chain
 * getSafeConfiguration with the per-URL fallback helpers, and ConfigurationConverter also calls
 * those helpers while parsing.
 */
package com.oblera.pulse.tracker.internal.config

import com.oblera.pulse.tracker.environment.CompanyBelonging
import com.oblera.pulse.tracker.environment.PulseEnvironment
import com.oblera.pulse.tracker.internal.repository.Configuration
import com.oblera.pulse.tracker.internal.repository.ConfigurationDao

internal object ConfigurationProvider {

    fun getDefaultConfigVersion() = ConfigurationConstants.DEFAULT_CONFIG_VERSION

    fun getDefaultRefreshInterval() = ConfigurationConstants.DEFAULT_REFRESH_INTERVAL

    /**
     * A stored configuration is checked again here, so a CIS URL that does not match the pattern
     * is replaced by the constant one.
     */
    fun getSafeCisUrl(configurationDao: ConfigurationDao, pulseEnvironment: PulseEnvironment):
            String {
        val safeConfiguration = getSafeConfiguration(configurationDao, pulseEnvironment)
        return getCisUrlFromDefaultConfiguration(
            safeConfiguration.cis,
            pulseEnvironment.companyBelonging
        )
    }

    fun getSafeConfiguration(
        configurationDao: ConfigurationDao,
        pulseEnvironment: PulseEnvironment
    ): Configuration {
        val configuration = configurationDao.get()
        return configuration ?: returnDefaultConfigurationForCompany(pulseEnvironment.companyBelonging)
    }

    fun getSafeDataCollectorUrl(configurationDao: ConfigurationDao, pulseEnvironment: PulseEnvironment): String {
        val safeConfiguration = getSafeConfiguration(configurationDao, pulseEnvironment)
        return getDataCollectorUrlFromDefaultConfiguration(
            safeConfiguration.dataCollector, pulseEnvironment.companyBelonging
        )
    }

    /**
     * Adding a company value means adding a branch here and in the two URL helpers, because these
     * when expressions must stay exhaustive.
     */
    fun returnDefaultConfigurationForCompany(companyBelonging: CompanyBelonging): Configuration {
        return when (companyBelonging) {
            CompanyBelonging.MEDIA -> ConfigurationConstants.DEFAULT_MEDIA_CONFIGURATION
        }
    }

    fun getCisUrlFromDefaultConfiguration(
        cisUrl: String?,
        companyBelonging: CompanyBelonging
    ): String {
        var cisUrl1 = cisUrl
        // Null or non-matching input takes the MEDIA constant. A valid input is returned
        // unchanged.
        if (!isConfigurationUrlValid(cisUrl)) {
            cisUrl1 =
                when (companyBelonging) {
                    CompanyBelonging.MEDIA -> ConfigurationConstants.DEFAULT_MEDIA_CONFIGURATION.cis
                }
        }
        return cisUrl1.toString()
    }

    fun getDataCollectorUrlFromDefaultConfiguration(
        dataCollectorUrl: String?,
        companyBelonging: CompanyBelonging
    ): String {
        var dataCollectorUrl1 = dataCollectorUrl
        if (!isConfigurationUrlValid(dataCollectorUrl)) {
            dataCollectorUrl1 =
                when (companyBelonging) {
                    CompanyBelonging.MEDIA -> ConfigurationConstants.DEFAULT_MEDIA_CONFIGURATION.dataCollector
                }
        }
        return dataCollectorUrl1.toString()
    }

    /**
     * Null counts as invalid, so callers can pass optional JSON values straight in.
     */
    fun isConfigurationUrlValid(url: String?): Boolean =
        url != null && ConfigurationConstants.URL_PATTERN.matcher(url).matches()
}
