/*
 * Summarizes one broadcast: its channel, id, title, Int start and end times, and whether it is a
 * rerun.
 */
package com.torlatra.app.details.program.data.model.slimbroadcast

import androidx.annotation.Keep
import com.torlatra.app.details.program.data.model.common.Channel

/**
 * Season and episode numbers and their totals are nullable, so any of them may be absent.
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
