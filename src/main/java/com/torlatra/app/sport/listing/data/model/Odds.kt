/*
 * Groups one provider's odds under its external id and URL, with a list of OddsOption entries.
 */
package com.torlatra.app.sport.listing.data.model

import androidx.annotation.Keep

@Keep
data class Odds(
    val provider: String,
    val externalId: String,
    val url: String,
    val options: List<OddsOption>
)
