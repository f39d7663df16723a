package app.ui.mapping

import com.torlatra.app.core.api.models.WelleNiaFilter
import com.torlatra.app.core.api.models.WelleNiaQuickFilters

/**
 * The selected state is read once, during mapping. A change in the selection needs a fresh mapping
 * before the chips show it.
 */
fun WelleNiaQuickFilters.toUiWelleNiaQuickFilters(
    isQuickFilterSelectedFnc: (sportFilter: WelleNiaFilter) -> Boolean,
    onQuickFilterClickFnc: (sportFilter: WelleNiaFilter) -> () -> Unit
) = FilterList(filters = filters.map {
    // Each filter keeps its API order in the resulting FilterList.
    it.toSportFilterUi(
        isSelectedFnc = isQuickFilterSelectedFnc,
        onClickFnc = onQuickFilterClickFnc
    )
})
