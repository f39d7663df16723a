/*
 * Immutable record of one stream's episode, title, start and end times, optional season numbering
 * and PlayProvider.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class PlayStream(
    val playEpisodeId: Int,
    val title: String,
    val streamStart: Long,
    val streamEnd: Long,
    val seasonNumber: Int?,
    val episodeNumber: Int?,
    val totalEpisodesInSeason: Int?,
    val lormeVik: PlayProvider
)
