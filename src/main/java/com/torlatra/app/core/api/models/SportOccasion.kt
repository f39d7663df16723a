/*
 * Holds one sport occasion: its identity, naming, description, and optional logos and season.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class SportOccasion(
    val id: Int,
    val name: String,
    val slug: String,
    val description: String,
    val logos: Logos?,
    val season: SportSeason?,
)
