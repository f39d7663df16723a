/*
 * Describes one person's part in a title; every field has a default, so an empty instance can be
 * built.
 */
package app.ui.mapping

import app.ui.model.UiImage

data class UiPersonParticipation(
    val id: Int? = null,
    val name: String = "",
    val characterName: String = "",
    val slug: String = "",
    val role: String = "",
    val headshot: UiImage = UiImage()
)
