/*
 * Wraps the ProgramList entries under the field lorvaVik, and @Keep preserves the class.
 */
package com.torlatra.app.play.listing.data.model

import androidx.annotation.Keep

@Keep
data class PlayStartProgramListsResponseDTO(
    val lorvaVik: List<ProgramList>
)
