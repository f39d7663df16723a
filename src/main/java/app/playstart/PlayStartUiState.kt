/*
 * Holds everything the play-start screen renders: callbacks, carousel items, the chosen order, the
 * order-dialog visibility flag and the filter values currently applied. Empty strings, empty
 * lists, false and Order.None mean a filter is unset. hasAnyFilter reports whether at least one
 * filter is set, and activeFilterCount totals them for display.
 */
package app.playstart

import app.ui.model.UiPlayProviderCarouselItem
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.torlatra.app.filters.order.model.Order

data class PlayStartUiState(
    val onReload: () -> Unit = { },
    val onFilterPaneClick: () -> Unit = { },
    val carousel: List<UiPlayProviderCarouselItem> = ArrayList(),
    val orderFilter: Order = Order.None,
    val onOrderFilterChange: (Order) -> Unit = { },
    val orderFilterDialog: MutableState<Boolean> = mutableStateOf(false),
    val filteredGenreGroups: List<String> = ArrayList(),
    val filteredCountries: List<String> = ArrayList(),
    val filteredMyChannel: Boolean = false,
    val filteredProgramType: String = "",
    val filteredPriceModel: String = "",
    val filteredMinImdb: String = "",
    val filteredMaxImdb: String = "",
    val filteredMinYear: String = "",
    val filteredMaxYear: String = "",
    val onUnselectFilters: () -> Unit = {},
    val errMsg: String = "",
) {

    private val hasFilteredMyChannel: Boolean
        get() = filteredMyChannel
    // Only emptiness is checked, so even a blank but non-empty string such as " " counts as an
    // active filter here and in the checks below.
    private val hasFilteredPriceModel: Boolean
        get() = filteredPriceModel.isNotEmpty()
    private val hasFilteredProgramType: Boolean
        get() = filteredProgramType.isNotEmpty()
    private val hasFilteredMinImdb: Boolean
        get() = filteredMinImdb.isNotEmpty()
    private val hasFilteredMaxImdb: Boolean
        get() = filteredMaxImdb.isNotEmpty()
    private val hasFilteredMinYear: Boolean
        get() = filteredMinYear.isNotEmpty()
    private val hasFilteredMaxYear: Boolean
        get() = filteredMaxYear.isNotEmpty()
    private val hasFilteredCountries: Boolean
        get() = filteredCountries.isNotEmpty()
    private val hasFilteredGenreGroups: Boolean
        get() = filteredGenreGroups.isNotEmpty()

    // Example: with only an Order and two genre groups set, this returns true, while
    // activeFilterCount returns 1 + 2 = 3.
    val hasAnyFilter: Boolean
        get() = hasFilteredGenreGroups ||
            hasOrderFilter ||
            hasFilteredMyChannel ||
            hasFilteredProgramType ||
            hasFilteredPriceModel ||
            hasFilteredCountries ||
            hasFilteredMinImdb ||
            hasFilteredMaxImdb ||
            hasFilteredMinYear ||
            hasFilteredMaxYear

    val hasOrderFilter: Boolean
        get() = orderFilter != Order.None

    // Each genre group and country counts as a separate active filter.
    fun activeFilterCount(): Int = (if (hasOrderFilter) 1 else 0) +
        (if (hasFilteredMyChannel) 1 else 0) +
        (if (hasFilteredProgramType) 1 else 0) +
        (if (hasFilteredPriceModel) 1 else 0) +
        (if (hasFilteredMinImdb) 1 else 0) +
        (if (hasFilteredMaxImdb) 1 else 0) +
        (if (hasFilteredMinYear) 1 else 0) +
        (if (hasFilteredMaxYear) 1 else 0) +
        (if (hasFilteredGenreGroups) filteredGenreGroups.size else 0) +
        (if (hasFilteredCountries) filteredCountries.size else 0)
}
