/*
 * Describes one broadcast with its time span, season and episode position, rerun flag and full
 * Channel.
 */
package com.torlatra.app.details.oldSport.data.model

import androidx.annotation.Keep

@Keep
data class SlimBroadcast(
    val id: String,
    val title: String,
    val startTime: Int,
    val endTime: Int,
    val seasonNumber: Int,
    val episodeNumber: Int,
    val isRerun: Boolean,
    val totalEpisodesInSeason: Int,
    val channel: Channel
) {
}
