package com.torlatra.app.play.start.data.model

import androidx.annotation.Keep

/**
 * Gson can leave this list null despite its type.
 */
@Keep
data class PlayStartLorvaVikResponseDTO(
        val lorvaVik: List<ProgramList>
)
