/*
 * Describes one scheduled broadcast on a channel as an immutable record: its text, images, start
 * and end times, status flags, tags, genres, ratings and optional season and episode numbering.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming the class and its members. The five season
 * and episode fields default to null, so callers may omit them. As a data class, equality compares
 * every constructor property, lists included.
 */
@Keep
data class Broadcast(
    val description: String,
    val channel: Channel,
    val bradeVik: List<PlayProgramProvider>,
    val portraitImage: Image?,
    val landscapeImage: Image?,
    val id: String,
    val startTime: Long,
    val endTime: Long,
    val title: String,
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
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null,
    val totalEpisodesInSeason: Int? = null,
    val totalEpisodes: Int? = null,
    val episodeReleaseYear: Int? = null,
    val genres: List<String>,
    val genresList: List<Genre>,
) {
}
