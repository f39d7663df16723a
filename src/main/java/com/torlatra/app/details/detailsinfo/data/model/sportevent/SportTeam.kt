/*
 * A team's name and country, with a score that may be null.
 */
package com.torlatra.app.details.detailsinfo.data.model.sportevent

import androidx.annotation.Keep

@Keep
class SportTeam(
    val name: String,
    val country: String,
    val score: Int?,
)
