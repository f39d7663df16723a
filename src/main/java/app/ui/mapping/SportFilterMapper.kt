/*
 * Maps a sport listing filter to its UI form. Selection state and the click handler are computed
 * once from this filter at map time, so a new selection needs a fresh mapping.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.SportListingFilter

fun SportListingFilter.toSportFilterUi(isSelectedFnc: (SportListingFilter) -> Boolean, onClickFnc: (SportListingFilter) -> () -> Unit): SportListingFilter2 {
    return SportListingFilter2(
        name = this.name,
        slug = this.slug,
        cta = this.cta.map(),
        logos = this.logos.toImageSet(),
        parents = this.parents.toSportListingFilter(),
        children = this.children.toSportListingFilter(),
        isSelected = isSelectedFnc(this),
        onClick = onClickFnc(this)
    )
}
