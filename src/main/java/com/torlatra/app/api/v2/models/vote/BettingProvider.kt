/*
 * Holds one betting provider's enabled flag and name, with its text, image, style and URL settings
 * as nested values.
 */
package com.torlatra.app.api.v2.models.vote

import androidx.annotation.Keep

@Keep
data class BettingProvider(
    val enabled: Boolean,
    val name: String,
    val text: BettingProviderText,
    val image: BettingProviderImage,
    val style: BettingProviderStyle,
    val urls: BettingProviderUrls
)
