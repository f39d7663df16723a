/*
 * Data holder for one broadcast: channel, start and end times, title, rerun flag and episode
 * details.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

/**
 * Season, episode and release-year values may be null, but programId may not.
 */
@Keep
data class SlimBroadcast(
    val isRerun: Boolean,
    val channel: Channel,
    val id: String,
    val startTime: Long,
    val endTime: Long,
    val title: String,
    val seasonNumber: Int?,
    val episodeNumber: Int?,
    val totalEpisodesInSeason: Int?,
    val totalEpisodes: Int?,
    val episodeReleaseYear: Int?,
    val programId: Int
)
