package app.sport.listing

import com.torlatra.app.core.api.models.SportEventListing
import com.torlatra.app.core.api.models.SportListingFilters
import com.torlatra.app.core.api.models.SportListingQuickFilters
import ads.placement.AdItem
import app.sport.leagues.SportCategory
import async.Async

/**
 * Every async field starts as loading, so an untouched state counts as not yet loaded; the
 * selection lists start empty.
 */
data class SportListingDataState(

    val args: Async<Any> = Async.AsyncLoading(),

    val sportListings: Async<List<SportEventListing>> = Async.AsyncLoading(),

    val ads: Async<List<AdItem>> = Async.AsyncLoading(),

    val quickFilters: Async<SportListingQuickFilters> = Async.AsyncLoading(),

    val sportTableItems: Async<List<SportCategory>> = Async.AsyncLoading(),

    val filters: Async<SportListingFilters> = Async.AsyncLoading(),

    val selectedSports: List<String> = emptyList(),

    val selectedTournaments: List<String> = emptyList(),

    val selectedOccasions: List<String> = emptyList(),

    )
