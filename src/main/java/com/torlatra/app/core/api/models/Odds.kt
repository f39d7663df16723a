/*
 * Groups one provider's odds options with that provider's external id and url.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class Odds(
    val provider: String,
    val externalId: String,
    val url: String,
    val options: List<OddsOption>
)
