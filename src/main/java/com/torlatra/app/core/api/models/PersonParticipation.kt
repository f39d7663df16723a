/*
 * Immutable value pairing a person's name and headshot with a role and character name; id may be
 * null.
 */
package com.torlatra.app.core.api.models

import androidx.annotation.Keep

@Keep
data class PersonParticipation(
    val id: Int?,
    val name: String,
    val characterName: String,
    val slug: String,
    val role: String,
    val headshot: Image
)
