/*
 * Wraps the Program list; @Keep stops code shrinking from renaming or removing it.
 */
package com.torlatra.app.participant.data.model

import androidx.annotation.Keep

@Keep
class ProgramsResponse (
    val programs: List<Program>
)
