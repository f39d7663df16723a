/*
 * Holds the fallback configuration and the URL rule that the other config objects apply before
 * they use any endpoint.
 */
package com.oblera.pulse.tracker.internal.config

import com.oblera.pulse.tracker.environment.CompanyBelonging
import com.oblera.pulse.tracker.internal.repository.Configuration

internal object ConfigurationConstants {

    /**
     * Accepts https hosts ending in a dot and two or more letters, or http/https localhost, each
     * with an optional port and path. Plain http to any other host fails.
     */
    val URL_PATTERN = Regex("^(https://[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}(:\\d+)?|http://localhost(:\\d+)?|https://localhost(:\\d+)?)(/.*)?$").toPattern()

    val DEFAULT_REFRESH_INTERVAL = 1440

    val DEFAULT_CONFIG_VERSION = 1

    val DEFAULT_MEDIA_CONFIGURATION =
        Configuration(
            "https://ncis.media-tracking.example/",
            "https://dc.media-tracking.example/",
            DEFAULT_CONFIG_VERSION,
            DEFAULT_REFRESH_INTERVAL
        )

    fun getConfigurationBasedOnCompanyBelonging(companyBelonging: CompanyBelonging): Configuration {
        return when (companyBelonging) {
            CompanyBelonging.MEDIA -> DEFAULT_MEDIA_CONFIGURATION
        }
    }
}
