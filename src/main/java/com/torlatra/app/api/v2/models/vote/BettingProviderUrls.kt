/*
 * Wraps the provider's single URL field, impTrackingLink, as a string.
 */
package com.torlatra.app.api.v2.models.vote

import androidx.annotation.Keep

@Keep
data class BettingProviderUrls(
    val impTrackingLink: String
)
