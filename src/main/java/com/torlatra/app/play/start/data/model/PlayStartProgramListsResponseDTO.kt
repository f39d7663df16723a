/*
 * Response wrapper whose lorvaVik JSON key holds the list of program lists.
 */
package com.torlatra.app.play.start.data.model

import androidx.annotation.Keep
import com.torlatra.app.play.listing.data.model.ProgramList

@Keep
data class PlayStartProgramListsResponseDTO(
        val lorvaVik: List<ProgramList>
)
