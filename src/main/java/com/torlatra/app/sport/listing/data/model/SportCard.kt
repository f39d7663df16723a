/*
 * Immutable listing entry for one sport event, holding its images, sport and tournament labels,
 * teams, odds, broadcasts and play episodes.
 */
package com.torlatra.app.sport.listing.data.model

import androidx.annotation.Keep

/**
 * Both teams and sportEventId are nullable, so a card can exist without them.
 */
@Keep
data class SportCard(
    val id: String,
    val sportEventId: Int?,
    val title: String,
    val description: String,
    val portraitImage: Image,
    val landscapeImage: Image,
    val sportGroup: String,
    val sport: String,
    val sportIcons: Logos,
    val eventTime: Long,
    val scheduleDate: String,
    val tournament: String,
    val team1: SportTeam?,
    val team2: SportTeam?,
    val odds: List<Odds>,
    val broadcasts: List<SportBroadcast>,
    val playEpisodes: List<SportPlayEpisodeProvider>,
)
