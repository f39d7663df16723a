/*
 * Implements FilterView only to report filter use to analytics and to look up strings. openScreen
 * turns each selected filter entry into one tracking event, trackFiltersCleared reports a reset,
 * and showFilters does nothing. Filter keys are reported as strings from ResourcesRepository, not
 * as the raw keys.
 */
package app.filters

import app.analytics2.AnalyticsTracker
import app.filter.FilterKey
import app.filter.FilterView
import app.screen.ScreenConfig
import com.torlatra.app.StringIds
import resources.ResourcesRepository

/**
 * Reports the selected filters to analytics.
 */
class FilterSummaryUpdater(
    private val pulse: AnalyticsTracker,
    private val resources: ResourcesRepository
) : FilterView {

    override fun openScreen(selectedFilters: Map<String, List<String>>, screen: ScreenConfig?) {
        // One event is sent per map entry, so three keys produce three calls and an empty map
        // sends none. The screen check depends only on screen, so every entry in one call takes
        // the same branch.
        selectedFilters.forEach { (key, values) ->
            if (screen is ScreenConfig.SportListingPageConfig) {
                // Sport listing screens use trackFilterApplied and recognise only the
                // sport-related keys; any other key, such as genres or years, is reported as
                // "unknown".
                pulse.trackFilterApplied(
                    filterType = when (key) {
                        FilterKey.TournamentsKey.key -> resources.getString(StringIds.filter_tournaments)
                        FilterKey.SportsKey.key ->  resources.getString(StringIds.filter_sports)
                        FilterKey.OccasionKey.key -> resources.getString(StringIds.filter_occasion)
                        FilterKey.ReplayKey.key ->  resources.getString(StringIds.filter_replay)
                        FilterKey.MyChannelsKey.key -> resources.getString(StringIds.filter_my_channels)
                        else -> "unknown"
                    },
                    filterValue = values.joinToString(",")
                )
            } else {
                // Every other screen, including a null screen, uses trackFilter. Min and max
                // bounds share one label, so MinYear ["1990"] and MaxYear ["2020"] give two events
                // titled with the same year string, carrying "1990" and "2020".
                pulse.trackFilter(
                    title = when (key) {
                        FilterKey.MyChannelsKey.key -> resources.getString(StringIds.filter_my_channels)

                        FilterKey.ProgramTypeKey.key -> resources.getString(StringIds.filter_program_type)
                        FilterKey.GenresKey.key -> resources.getString(StringIds.filter_genres)
                        FilterKey.MinImdbKey.key -> resources.getString(StringIds.filter_imdb)
                        FilterKey.MaxImdbKey.key -> resources.getString(StringIds.filter_imdb)

                        FilterKey.PriceModelKey.key -> resources.getString(StringIds.filter_price_model)
                        FilterKey.CountryKey.key -> resources.getString(StringIds.filter_country)
                        FilterKey.MinYearKey.key -> resources.getString(StringIds.filter_year)

                        FilterKey.MaxYearKey.key -> resources.getString(StringIds.filter_year)
                        else -> "unknown"
                    },
                    values.joinToString(",")
                )
            }
        }
    }

    override fun getString(stringId: Int): String {
        return resources.getString(stringId)
    }

    override fun trackFiltersCleared() {
        // The reset event carries an empty value string.
        pulse.trackFilterRemoved(resources.getString(StringIds.filter_reset), "")
    }

    override fun showFilters() { }
}
