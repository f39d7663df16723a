/*
 * Immutable snapshot of the play-provider screen. A ViewModel replaces it with copy on each
 * change, and besides data it carries the UI callbacks, which are no-ops until they are replaced.
 * orderFilterDialog is a Compose MutableState, so the dialog flag can flip without a new copy. The
 * has and count methods work out from the string and list fields whether any filters are active,
 * and how many.
 */
package app.filter2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.ui.model.UiFullPlayProvider
import app.ui.model.UiPlayProviderCarouselItem
import com.torlatra.app.filters.order.model.Order

/**
 * Screen state for the play-provider view. An empty string or empty list means that filter is
 * unset, and the has* checks below rely on that.
 */
data class PlayProviderUiState(
    val onReload: () -> Unit = {},
    val onFilterPaneClick: () -> Unit = {},
    val fullPlayProvider: UiFullPlayProvider? = null,
    val playProvidersCarouselItems: List<UiPlayProviderCarouselItem> = emptyList(),
    val selectedPlayProvider: UiPlayProviderCarouselItem? = null,
    val orderFilter: Order = Order.None,
    val onOrderFilterChange: (Order) -> Unit = {},
    val orderFilterDialog: MutableState<Boolean> = mutableStateOf(false),
    val filteredGenreGroups: List<String> = mutableListOf(),
    val filteredCountries: List<String> = mutableListOf(),
    val filteredProgramType: String = "",
    val filteredPriceModel: String = "",
    val filteredMinImdb: String = "",
    val filteredMaxImdb: String = "",
    val filteredMinYear: String = "",
    val filteredMaxYear: String = "",
    val onUnselectFilters: () -> Unit = {},
    val errMsg: String = "",
) {

    // Order.None is the only order value that is not counted as an active filter.
    fun hasOrderFilter(): Boolean = orderFilter != Order.None
    // Each check tests only for emptiness, so a value of spaces counts as set.
    private fun hasGenreGroups(): Boolean = filteredGenreGroups.isNotEmpty()
    private fun hasProgramType(): Boolean = filteredProgramType.isNotEmpty()
    private fun hasPriceModel(): Boolean = filteredPriceModel.isNotEmpty()
    private fun hasCountries(): Boolean = filteredCountries.isNotEmpty()
    private fun hasMinImdb(): Boolean = filteredMinImdb.isNotEmpty()
    private fun hasMaxImdb(): Boolean = filteredMaxImdb.isNotEmpty()
    private fun hasMinYear(): Boolean = filteredMinYear.isNotEmpty()
    // Example for the count: order Imdb, a min year and genres ["x", "y"] give 1 + 1 + 2 = 4, and
    // hasActiveFilters is true.
    private fun hasMaxYear(): Boolean = filteredMaxYear.isNotEmpty()

    // True exactly when countActiveFilters() would return more than zero, since every term there
    // is guarded by the same checks.
    fun hasActiveFilters(): Boolean = hasGenreGroups() || hasOrderFilter() || hasProgramType() || hasPriceModel() ||
            hasCountries() || hasMinImdb() || hasMaxImdb() || hasMinYear() || hasMaxYear()


    // List filters count once per selected entry, all other filters count once.
    fun countActiveFilters(): Int =
        (if (hasOrderFilter()) 1 else 0) +
            (if (hasProgramType()) 1 else 0) +
            (if (hasPriceModel()) 1 else 0) +
            (if (hasMinImdb()) 1 else 0) +
            (if (hasMaxImdb()) 1 else 0) +
            (if (hasMinYear()) 1 else 0) +
            (if (hasMaxYear()) 1 else 0) +
            (if (hasGenreGroups()) filteredGenreGroups.size else 0) +
            (if (hasCountries()) filteredCountries.size else 0)

}
