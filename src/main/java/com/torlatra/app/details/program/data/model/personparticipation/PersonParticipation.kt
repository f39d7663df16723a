/*
 * Ties one person to a program by role and character name, and only the id may be null.
 */
package com.torlatra.app.details.program.data.model.personparticipation

import androidx.annotation.Keep
import com.torlatra.app.details.program.data.model.common.Image

@Keep
class PersonParticipation(
    val id: Int?,
    val name: String,
    val characterName: String,
    val slug: String,
    val role: String,
    val headshot: Image

)
