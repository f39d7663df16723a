/*
 * Pairs an Int stream start and end with a PlayEpisodePlayProvider stored in lormeVik.
 */
package com.torlatra.app.details.sport.data.model

import androidx.annotation.Keep
import com.torlatra.app.details.oldSport.data.model.PlayEpisodePlayProvider

@Keep
data class PlayEpisode(
    val streamStart: Int,
    val streamEnd: Int,
    val lormeVik: PlayEpisodePlayProvider
)
