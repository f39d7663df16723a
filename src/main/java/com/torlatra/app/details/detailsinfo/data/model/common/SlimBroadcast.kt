package com.torlatra.app.details.detailsinfo.data.model.common

import androidx.annotation.Keep

/**
 * Model class for any broadcast having source or repeat -links
 *
 * @property isRerun Is rerun of earlier emittance
 * @property id Unique id of broadcast
 * @property startTime Start time in Unix timestamp (seconds)
 * @property endTime End time in Unix timestamp (seconds)
 * @property channel Channel of broadcast
 * @property title Title of broadcast
 * @property seasonNumber Current season number of the broadcasted program
 * @property episodeNumber Current episode number of the broadcasted program
 * @property totalEpisodesInSeason Total amount of episodes in current season (if TV series)
 * @property totalEpisodes Total amount of episodes in series (if TV series)
 */
@Keep
class SlimBroadcast(
    val isRerun: Boolean,
    val channel: Channel,
    val id: String,
    val startTime: Int,
    val endTime: Int,
    val title: String,
    val seasonNumber: Int?,
    val episodeNumber: Int?,
    val totalEpisodesInSeason: Int?,
    val totalEpisodes: Int?
)
