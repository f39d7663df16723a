/*
 * Copies a person's participation fields into the UI model; only the headshot is converted,
 * through toImageData.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.PersonParticipation

fun PersonParticipation.toUiPersonParticipation(): UiPersonParticipation {
    return UiPersonParticipation(
        id = this.id,
        name = this.name,
        characterName = this.characterName,
        slug = this.slug,
        role = this.role,
        headshot = this.headshot.toImageData()
    )
}
