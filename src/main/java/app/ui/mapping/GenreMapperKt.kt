/*
 * Maps an API genre to a UI genre; the click action is built from the genre name at mapping time,
 * not on click.
 */
package app.ui.mapping

import app.ui.model.UiGenre
import com.torlatra.app.core.api.models.Genre

fun Genre.toUiGenre(
    onGenreClickFcn: (String) -> () -> Unit
): UiGenre {
    return UiGenre(
        name = this.name,
        slug = this.slug,
        onClick = onGenreClickFcn(this.name)
    )
}
