/*
 * Groups a provider's list of OddsOption entries with its external id and url.
 */
package com.torlatra.app.details.detailsinfo.data.model.sportevent

import androidx.annotation.Keep

@Keep
class Odds(
    val provider: String,
    val externalId: String,
    val url: String,
    val options: List<OddsOption>,
)
