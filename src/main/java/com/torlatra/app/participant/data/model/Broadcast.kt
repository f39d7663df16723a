/*
 * Holds one scheduled broadcast: its channel, optional portrait and landscape images, start and
 * end times as Long values, episode numbering that may be null, and a list of PlayProvider.
 */
package com.torlatra.app.participant.data.model

import androidx.annotation.Keep

@Keep
data class Broadcast(
    val channel: Channel,
    val portraitImage: Image?,
    val landscapeImage: Image?,
    val id: String,
    val startTime: Long,
    val endTime: Long,
    val title: String,
    val isLive: Boolean,
    val isMovie: Boolean,
    val isIntermission: Boolean,
    val hasPlay: Boolean,
    val tags: List<String>,
    val seasonNumber: Int?,
    val episodeNumber: Int?,
    val totalEpisodesInSeason: Int?,
    val totalEpisodes: Int?,
    val programId: Int,
    val imdb: Imdb?,
    val genres: List<String>,
    val bradeVik: List<PlayProvider>
)
