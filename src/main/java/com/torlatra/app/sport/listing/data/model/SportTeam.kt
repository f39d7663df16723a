/*
 * Immutable name, country and score for one team; score may be null.
 */
package com.torlatra.app.sport.listing.data.model

import androidx.annotation.Keep

@Keep
data class SportTeam(
    val name: String,
    val country: String,
    val score: Int?,
)
