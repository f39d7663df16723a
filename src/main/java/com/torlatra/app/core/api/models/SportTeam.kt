/*
 * Holds one team's name and country, plus a score that may be null.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class SportTeam(
    val name: String,
    val country: String,
    val score: Int?
)
