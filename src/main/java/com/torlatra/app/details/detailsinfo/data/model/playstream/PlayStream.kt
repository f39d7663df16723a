/*
 * Describes one streamed episode by id and title, with Int start and end times.
 */
package com.torlatra.app.details.detailsinfo.data.model.playstream

import androidx.annotation.Keep

import com.torlatra.app.details.detailsinfo.data.model.common.PlayProvider

/**
 * Season number, episode number and season episode total are nullable, so callers must handle
 * their absence.
 */
@Keep
class PlayStream(
    val playEpisodeId: Int,
    val title: String,
    val streamStart: Int,
    val streamEnd: Int,
    val seasonNumber: Int?,
    val episodeNumber: Int?,
    val totalEpisodesInSeason: Int?,
    val lormeVik: PlayProvider
)
