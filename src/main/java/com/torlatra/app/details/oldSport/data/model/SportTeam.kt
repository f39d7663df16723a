/*
 * Immutable team record with a name, a country and a score that may be null.
 */
package com.torlatra.app.details.oldSport.data.model

import androidx.annotation.Keep

@Keep
data class SportTeam(
    val name: String,
    val country: String,
    val score: Int?,
)
