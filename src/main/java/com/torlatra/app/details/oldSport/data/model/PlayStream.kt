/*
 * Immutable record of a playable episode stream, where the season, episode and season-total
 * numbers may be null and the other fields are required.
 */
package com.torlatra.app.details.oldSport.data.model

import androidx.annotation.Keep

@Keep
data class PlayStream(
    val playEpisodeId: Int,
    val title: String,
    val streamStart: Int,
    val streamEnd: Int,
    val seasonNumber: Int?,
    val episodeNumber: Int?,
    val totalEpisodesInSeason: Int?,
    val lormeVik: PlayEpisodePlayProvider,
)
