/*
 * Holds the state of a participant page: the person header, program cards, loading and error
 * flags, paging fields, analytics data, and the selected filters with their click callbacks. Each
 * filter uses a default (Order.None, an empty list or string, false) to mean "not set". The
 * private checks test against those defaults, and hasActiveFilters and activeFilterCount combine
 * them.
 */
package app.participant

import app.ui.mapping.UiPerson
import app.ui.model.ProgramCard2
import com.torlatra.app.core.api.models.AnalyticsData
import com.torlatra.app.filters.order.model.Order

/**
 * person and programs have no defaults, so every caller must pass them, if only as null. The
 * callbacks default to no-ops, so a state built without them ignores clicks.
 */
data class ParticipantPageUiState(
    val person: UiPerson?,
    val programs: List<ProgramCard2>?,
    val orderFilter: Order = Order.None,
    val onOrderFilterClick: (Order) -> Unit = {},
    val clearFilters: () -> Unit = {},
    val filteredGenreGroups: List<String> = ArrayList(),
    val filteredCountries: List<String> = ArrayList(),
    val filteredMyChannel: Boolean = false,
    val filteredProgramType: String = "",
    val filteredPriceModel: String = "",
    val filteredMinImdb: String = "",
    val filteredMaxImdb: String = "",
    val filteredMinYear: String = "",
    val filteredMaxYear: String = "",
    val onFilterPaneClick: () -> Unit = {},
    val isHeaderLoading: Boolean = false,
    val areProgramsLoading: Boolean = false,
    val generalErrorMsg: String = "",
    val programsErrorMsg: String = "",
    val endReached: Boolean = false,
    val page: Int = 0,
    val personAnalyticsData: AnalyticsData? = null,
    val programsAnalyticsData: AnalyticsData? = null,
) {
    // Any Order other than Order.None counts as active; this check alone is public.
    fun getHasOrderFilter(): Boolean = orderFilter != Order.None
    private fun getHasFilteredGenreGroups(): Boolean = filteredGenreGroups.isNotEmpty()
    private fun getHasFilteredMyChannel(): Boolean = filteredMyChannel
    private fun getHasFilteredProgramType(): Boolean = filteredProgramType.isNotEmpty()
    private fun getHasFilteredPriceModel(): Boolean = filteredPriceModel.isNotEmpty()
    private fun getHasFilteredCountries(): Boolean = filteredCountries.isNotEmpty()
    // The IMDb and year bounds are held as strings, so any non-empty text counts as set, whether
    // or not it parses as a number.
    private fun getHasFilteredMinImdb(): Boolean = filteredMinImdb.isNotEmpty()
    private fun getHasFilteredMaxImdb(): Boolean = filteredMaxImdb.isNotEmpty()
    private fun getHasFilteredMinYear(): Boolean = filteredMinYear.isNotEmpty()
    private fun getHasFilteredMaxYear(): Boolean = filteredMaxYear.isNotEmpty()

    // Stops at the first set filter; it is true exactly when activeFilterCount is above zero.
    fun hasActiveFilters(): Boolean {
        return getHasFilteredGenreGroups() ||
            getHasOrderFilter() ||
            getHasFilteredMyChannel() ||
            getHasFilteredProgramType() ||
            getHasFilteredPriceModel() ||
            getHasFilteredCountries() ||
            getHasFilteredMinImdb() ||
            getHasFilteredMaxImdb() ||
            getHasFilteredMinYear() ||
            getHasFilteredMaxYear()
    }

    // Genre groups and countries count once per selected entry
    fun activeFilterCount(): Int {
        // Example: order set, filteredMinYear "1990", two genre groups and no countries gives 1 +
        // 1 + 2 = 4.
        return (if (getHasOrderFilter()) 1 else 0) +
            (if (getHasFilteredMyChannel()) 1 else 0) +
            (if (getHasFilteredProgramType()) 1 else 0) +
            (if (getHasFilteredPriceModel()) 1 else 0) +
            (if (getHasFilteredMinImdb()) 1 else 0) +
            (if (getHasFilteredMaxImdb()) 1 else 0) +
            (if (getHasFilteredMinYear()) 1 else 0) +
            (if (getHasFilteredMaxYear()) 1 else 0) +
            (if (getHasFilteredGenreGroups()) filteredGenreGroups.size else 0) +
            (if (getHasFilteredCountries()) filteredCountries.size else 0)
    }
}
