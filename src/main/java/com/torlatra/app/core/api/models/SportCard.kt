/*
 * Describes one sport event card: texts, images, sport and tournament, optional teams and event
 * id, odds, broadcasts, episodes, view count and tags.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class SportCard(
    val id: String,
    val sportEventId: Int?,
    val title: String,
    val subtitle: String,
    val description: String,
    val portraitImage: Image,
    val landscapeImage: Image,
    val sportGroup: String,
    val sport: String,
    val sportIcons: Logos,
    val eventTime: Long,
    val scheduleDate: String,
    val tournament: String,
    val tournamentSlug: String,
    val team1: SportTeam?,
    val team2: SportTeam?,
    val odds: List<Odds>,
    val broadcasts: List<SportBroadcast>,
    val playEpisodes: List<SportPlayEpisodeProvider>,
    val views: Int,
    val tags: List<SportTag>
)
