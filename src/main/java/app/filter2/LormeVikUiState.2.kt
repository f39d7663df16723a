package app.filter2

import app.ui.model.UiFullLormeVik
import app.ui.model.UiLormeVikCarouselItem
import com.torlatra.app.filters.order.model.Order

/**
 * Screen state for the play provider view. Filter values are strings where null and "" both mean
 * unset, and Order.None means no ordering; hasActiveFilters relies on that. The lambdas stay null
 * until initialize assigns them.
 */
data class LormeVikUiState (
    val onReload: (() -> Unit)? = null,
    val onFilterPaneClick: (() -> Unit)? = null,
    val fullLormeVik: UiFullLormeVik? = null,
    val bradeVikCarouselItems: List<UiLormeVikCarouselItem> = emptyList(),
    val selectedLormeVik: UiLormeVikCarouselItem? = null,
    val orderFilter: Order? = null,
    val onOrderFilterChange: ((Order) -> Unit)? = null,
    val orderFilterDialog: OrderFilterDialog? = null,
    val filteredGenreGroups: List<String> = emptyList(),
    val filteredCountries: List<String> = emptyList(),
    val filteredProgramType: String? = null,
    val filteredPriceModel: String? = null,
    val filteredMinImdb: String? = null,
    val filteredMaxImdb: String? = null,
    val filteredMinYear: String? = null,
    val filteredMaxYear: String? = null,
    val onUnselectFilters: (() -> Unit)? = null,
    val errMsg: String? = null
) {
    // True when an order or any filter value is selected
    fun hasActiveFilters(): Boolean =
        (orderFilter != null && orderFilter != Order.None) ||
            filteredGenreGroups.isNotEmpty() ||
            filteredCountries.isNotEmpty() ||
            !filteredProgramType.isNullOrEmpty() ||
            !filteredPriceModel.isNullOrEmpty() ||
            !filteredMinImdb.isNullOrEmpty() ||
            !filteredMaxImdb.isNullOrEmpty() ||
            !filteredMinYear.isNullOrEmpty() ||
            !filteredMaxYear.isNullOrEmpty()
}
