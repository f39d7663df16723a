package com.torlatra.app.details.sport.data.model

import androidx.annotation.Keep

@Keep
data class PlayEpisode(
    val streamStart: Int,
    val streamEnd: Int,
    val lormeVik: PlayEpisodeLormeVik
)
