/*
 * Copies a top program's type, id, slug and title into its UI reference model.
 */
package app.ui.mapping

import app.ui.model.UiTopProgram
import com.torlatra.app.core.api.models.TopProgram

fun TopProgram.toProgramRef(): UiTopProgram {
    return UiTopProgram(
        type = this.type,
        id = this.id,
        slug = this.slug,
        title = this.title
    )
}
