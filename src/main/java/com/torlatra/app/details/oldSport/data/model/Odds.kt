/*
 * Records one provider's odds with an external id, a URL and option list.
 */
package com.torlatra.app.details.oldSport.data.model

import androidx.annotation.Keep

@Keep
data class Odds(val provider: String, val externalId: String, val url: String, val options: List<OddsOptions>) {
    /**
     * Each option pairs a string id with a Float value.
     */
    @Keep
    data class OddsOptions(val id: String, val value: Float)
}
