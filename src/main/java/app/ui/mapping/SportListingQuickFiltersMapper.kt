/*
 * Converts the API quick filters into a FilterList, mapping each filter in order with one shared
 * selection check and click handler factory.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.SportListingFilter
import com.torlatra.app.core.api.models.SportListingQuickFilters

fun SportListingQuickFilters.toUiSportListingQuickFilters(
    isQuickFilterSelectedFnc: (sportFilter: SportListingFilter) -> Boolean,
    onQuickFilterClickFnc: (sportFilter: SportListingFilter) -> () -> Unit
) = FilterList(filters = filters.map {
    it.toSportFilterUi(
        isSelectedFnc = isQuickFilterSelectedFnc,
        onClickFnc = onQuickFilterClickFnc
    )
})
