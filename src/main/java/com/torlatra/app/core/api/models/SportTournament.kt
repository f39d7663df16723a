/*
 * Describes one tournament with its sport, country, logos, optional current season, standings flag
 * and optional links.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class SportTournament(
    val id: String,
    val name: String,
    val slug: String,
    val description: String,
    val sport: Sport,
    val country: Country,
    val logos: Logos,
    val currentSeason: SportSeason?,
    val standingsEnabled: Boolean,
    val links: List<UniversalLinkWithText>?
)
