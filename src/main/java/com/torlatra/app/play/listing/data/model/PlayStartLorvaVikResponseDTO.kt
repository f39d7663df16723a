package com.torlatra.app.play.listing.data.model

import androidx.annotation.Keep

@Keep
data class PlayStartLorvaVikResponseDTO(
    val lorvaVik: List<ProgramList>
)
