/*
 * Describes one scheduled broadcast: its start and end times, episode and season numbering, live,
 * movie, rerun and intermission flags, ratings and genres.
 */
package com.torlatra.app.core.api.models

import annotations.ComposableAnnotation
import androidx.annotation.Keep

/**
 * Year, episode, season, rating and sport fields are nullable, so callers must handle their
 * absence; genres are carried both as strings and as Genre objects.
 */
@Keep
data class ScheduleBroadcast(
    val description: String,
    val year: Int?,
    val sportEvent: ScheduleBroadcastSportEvent?,
    val id: String,
    val startTime: Long,
    val endTime: Long,
    val title: String,
    val seasonNumber: Int?,
    val episodeNumber: Int?,
    val totalEpisodesInSeason: Int?,
    val totalEpisodes: Int?,
    val episodeReleaseYear: Int?,
    val isLive: Boolean,
    val isMovie: Boolean,
    val isRerun: Boolean,
    val isIntermission: Boolean,
    val hasPlay: Boolean,
    val tags: List<String>,
    val programId: Int,
    val episodeId: Int,
    val imdb: RatingProvider?,
    val averageRating: RatingProvider?,
    @property:ComposableAnnotation val genres: List<String>,
    val genresList: List<Genre>
)
