/*
 * Converts a GenreGroup into UiGenreGroup, asking the caller's functions for its selection state
 * and click handler.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.GenreGroup

fun GenreGroup.toGenreGroupUi(
    isSelectedFnc: (GenreGroup) -> Boolean,
    onClickFcn: (GenreGroup) -> () -> Unit,
) = UiGenreGroup(
    name = this.name,
    slug = this.slug,
    isSelected = isSelectedFnc(this),
    onClick = onClickFcn(this),
)
