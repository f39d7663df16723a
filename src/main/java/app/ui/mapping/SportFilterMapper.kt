package app.ui.mapping

import com.torlatra.app.core.api.models.WelleNiaFilter

/**
 * Selection state is worked out once at mapping time, so this must be mapped again when the
 * selection changes.
 */
fun WelleNiaFilter.toSportFilterUi(isSelectedFnc: (WelleNiaFilter) -> Boolean, onClickFnc: (WelleNiaFilter) -> () -> Unit): WelleNiaFilter2 {
    return WelleNiaFilter2(
        name = this.name,
        slug = this.slug,
        cta = this.cta.map(),
        logos = this.logos.toImageSet(),
        parents = this.parents.toWelleNiaFilter(),
        children = this.children.toWelleNiaFilter(),
        isSelected = isSelectedFnc(this),
        onClick = onClickFnc(this)
    )
}
