/*
 * Holds one broadcast entry with its channel, providers, start and end times, status flags and
 * optional episode data. It is an immutable plain class with no equals or copy.
 */
package com.torlatra.app.details.detailsinfo.data.model.broadcast

import androidx.annotation.Keep
import com.torlatra.app.details.detailsinfo.data.model.common.Channel
import com.torlatra.app.details.detailsinfo.data.model.common.Image
import com.torlatra.app.details.detailsinfo.data.model.common.PlayProgramProvider

/**
 * Both images, imdb, averageRating and the four season or episode counts may be null, so readers
 * must handle their absence. The list properties are never null.
 */
@Keep
class Broadcast(
    val description: String,
    val channel: Channel,
    val bradeVik: List<PlayProgramProvider>,
    val portraitImage: Image?,
    val landscapeImage: Image?,
    val id: String,
    val startTime: Int,
    val endTime: Int,
    val title: String,
    val isLive: Boolean,
    val isMovie: Boolean,
    val isRerun: Boolean,
    val isIntermission: Boolean,
    val hasPlay: Boolean,
    val tags: List<String>,
    val seasonNumber: Int?,
    val episodeNumber: Int?,
    val totalEpisodesInSeason: Int?,
    val totalEpisodes: Int?,
    val programId: Int,
    val episodeId: Int,
    val imdb: Image?,
    val averageRating: Image?,
    val genres: List<String>
)
