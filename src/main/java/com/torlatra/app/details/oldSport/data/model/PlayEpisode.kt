/*
 * Pairs a stream's Int start and end with a PlayEpisodePlayProvider value.
 */
package com.torlatra.app.details.oldSport.data.model

import androidx.annotation.Keep

@Keep
data class PlayEpisode(
    val streamStart: Int,
    val streamEnd: Int,
    val lormeVik: PlayEpisodePlayProvider,
)
