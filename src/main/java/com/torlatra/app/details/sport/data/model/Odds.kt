/*
 * One provider's odds: external id, URL and options, each an id with a Float value.
 */
package com.torlatra.app.details.sport.data.model

import androidx.annotation.Keep

@Keep
data class Odds(
    val provider: String,
    val externalId: String,
    val url: String,
    val options: List<OddsOptions>
) {
    @Keep
    data class OddsOptions(
        val id: String,
        val value: Float
    )
}
