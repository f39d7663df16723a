/*
 * Drives a filter pane: it seeds one FilterPaneUiState from the FilterSelection arguments, fills
 * each section the current page's ScreenConfig lists, and publishes every change through uiState.
 * Some sections are filled at once from the arguments; sport listings (RxJava), genres and
 * countries (coroutines) arrive later and copy over whatever state exists by then. Each section
 * puts click lambdas into the state, and these call back into this view model, so user input
 * returns here and ends in setState. On OK, createMapInput turns the state into a query map, which
 * is reported to analytics without the values passed in as arguments and then handed to the
 * navigator.
 */
package ui.filterpane

import app.filter.FilterController
import app.filter.FilterKey
import app.filter.FilterSelection
import app.filter.FilterType
import app.filter.FilterView
import app.filter.NavigationPage
import app.filter.FilterSportsApi
import app.screen.ScreenConfig
import app.ui.mapping.SportListingFilter2
import app.ui.mapping.map
import app.ui.mapping.toGenreGroupUi
import app.ui.mapping.toUiFilterOptions
import app.util2.Logger
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlatra.app.Constants
import com.torlatra.app.StringIds
import com.torlatra.app.TvLogger
import com.torlatra.app.account.AccountManager
import com.torlatra.app.core.api.models.GenreGroup
import com.torlatra.app.core.api.models.SportListingFilter
import com.torlatra.app.core.api.models.TopCountry
import com.torlatra.app.core.ui.models.UIProgramTypeFilter
import com.torlatra.app.core.ui.models.UiPriceModelFilter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilterPaneViewModel(
    private val arguments: FilterSelection,
    val repository: FilterSportsApi,
    private val analytics: FilterView,
    private val accountManager: AccountManager
        ) : ViewModel() {

    /**
     * Must be assigned before an OK, cancel or login click arrives, since those paths call the
     * navigator and reading an unassigned lateinit property throws.
     */
    lateinit var navigator: FilterController

    /**
     * Holds the sport listing subscription so that onCleared can drop it together with any pending
     * result.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds the current state. Every lambda reads this field when it runs, not the value it saw
     * when it was created, so each click builds on the latest copy.
     */
    private var state = FilterPaneUiState()
    private val mutableState = MutableStateFlow(state)
    val uiState: StateFlow<FilterPaneUiState> = mutableState

    /**
     * Computed once, from the state at first access; later edits are not reflected, unlike the
     * fresh createMapInput call that onOk makes.
     */
    private val queryParams: Map<String, List<String>> by lazy { createMapInput() }

    /**
     * Sections are filled first, so this copy keeps the fields they set synchronously; async
     * sections land later and copy over this state. If the page has no ScreenConfig, no section is
     * filled but the pane callbacks are still installed.
     */
    fun onUiCreated() {

        applyFilterTypes(ScreenConfig.forScreenType(arguments.currentPage)?.filters)
        setState(state.copy(
            onOk = { this.trackFilters(createMapInput()) },
            onCancel = { this.cancelSelection() },
            onClear = { clearFilters() },
            onBack = { resetFilterState() },
            isSport = (arguments.currentPage == NavigationPage.SPORT_LISTING_PAGE)
        ))

    }

    /**
     * Passes the localized login message to the navigator and then closes the pane; reached
     * through onLoginClick.
     */
    private fun showNotLoggedInMessage() {
        navigator.openFilters(analytics.getString(StringIds.loginMessage))
        navigator.cancel()
    }

    /**
     * Loads on the IO scheduler and delivers on the main thread, so setState and the state read
     * inside the consumer stay on the main thread. Arguments are turned into sets, which removes
     * duplicate slugs.
     */
    fun loadSportsListings() {
        val disposable = repository.getSportListingFilters()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { listing ->
                val processedTournaments = arguments.tournaments.toSet()
                val processedSports = arguments.sports.toSet()
                val processedOccasions = arguments.occasions.toSet()

                // A key is added only for a non-empty group, so empty lists never reach the query
                // map.
                val sportFiltersMap = mutableMapOf<String, List<String>>()
                if (processedTournaments.isNotEmpty()) {
                    sportFiltersMap[FilterKey.TournamentsKey.key] = processedTournaments.toMutableList()
                }
                if (processedSports.isNotEmpty()) {
                    sportFiltersMap[FilterKey.SportsKey.key] = processedSports.toMutableList()
                }
                if (processedOccasions.isNotEmpty()) {
                    sportFiltersMap[FilterKey.OccasionKey.key] = processedOccasions.toMutableList()
                }

                val existingFilters = state.selectedSportFilters.toMutableMap()
                // In a map plus, the right-hand map wins on a shared key, so selections already in
                // the state override the arguments. Example: arguments give sports [a] and the
                // state has sports [b], so the result holds sports [b].
                val combinedFilters = (sportFiltersMap + existingFilters).toMutableMap()

                setState(state.copy(
                    selectedSportFilters = combinedFilters,
                    sportListingFilters = listing.toUiFilterOptions(
                        isFilterSelectedFnc = { item -> matchesAnyFilter(processedTournaments, processedSports, processedOccasions, item) },
                        onSportClickFnc = sportFilterAction(),
                        onSportGroupClickFnc = sportFilterSelectionAction(),
                        onOccasionClickFnc = sportListingFor(),
                        onTournamentClickFnc = sportFilterHandler()
                    ),
                    onSportFilterClick = { resetAllFilters() },
                    onTournamentsFilterClick = { resetSelection() },
                    allSportGroupSelected = false,
                    onAllSportClick = { toggleAllSports() }
                ))

            }, Consumer { error ->
                showError(error)
            })
        // Errors go to showError, so a failed load leaves the listing fields unset and records the
        // throwable in the state.
        disposable.addTo(disposables)
    }

    /**
     * Checks the three sets in turn. Example: slug "x" found only in the sports set still returns
     * true.
     */
    private fun matchesAnyFilter(processedTournaments: Set<String>, processedSports: Set<String>, processedOccasions: Set<String>, item: SportListingFilter): Boolean {
        if(processedTournaments.contains(item.slug)) {
            return true
        } else if(processedSports.contains(item.slug)) {
            return true
        } else if(processedOccasions.contains(item.slug)) {
            return true
        }
        return false
    }

    /**
     * A null list fills no section. Synchronous setters run in list order, each copying the result
     * of the one before. ORDER and STREAMING leave the state unchanged.
     */
    private fun applyFilterTypes(filters: List<FilterType>?) {
        if (filters == null) return
        for (filter in filters) {
            when(filter) {
                FilterType.BROADCAST_FILTER -> {
                    TvLogger.logInfo("filterpane","Not implemented")
                }
                FilterType.COUNTRIES_FILTER -> setCountryFilter()
                FilterType.GENRES_FILTER -> setGenresFilter()
                FilterType.IMDB_FILTER -> setImdbFilter()
                FilterType.ORDER_FILTER -> { }
                FilterType.PRICE_MODEL_FILTER -> setPriceModelFilter()
                FilterType.PROGRAM_TYPE_FILTER -> setProgramTypeFilter()
                FilterType.SPORT_LISTING_FILTER -> loadSportsListings()
                FilterType.STREAMING_FILTER -> { }
                FilterType.YEAR_FILTER -> setYearFilter()
                FilterType.REPLAY_FILTER -> setReplayFilter()
                FilterType.MY_CHANNELS_FILTER -> setMyChannelsFilter()
            }
        }
    }

    /**
     * The logged-in check runs both at setup and on every click. When logged out, a click leaves
     * myChannels as it was and only raises showNotLoggedInMessage.
     */
    fun setMyChannelsFilter() {
        setState(state.copy(
            myChannels = arguments.isMyChannelsOnly,
            onMyChannelsClick = { selected ->
                setState(
                    if(accountManager.isLoggedIn) {
                        state.copy(myChannels = selected)
                    } else {
                        state.copy(showNotLoggedInMessage = true)
                    }
                )
            },
            showNotLoggedInMessage = !accountManager.isLoggedIn,
            onLoginClick = { showNotLoggedInMessage() }
        ))
    }

    /**
     * The initial value comes from the arguments; each click stores the new checked value.
     */
    fun setReplayFilter() {
        setState(state.copy(
            includeReplays = arguments.isReplayIncluded,
            onIncludeReplaysClick = { setReplayFlag(it) }
        ))
    }

    private fun setReplayFlag(check: Boolean) {
        setState(state.copy(
            includeReplays = check
        ))
    }

    /**
     * Installs the full list of types and preselects the one named in the arguments.
     */
    fun setProgramTypeFilter() {
        val programType = UIProgramTypeFilter.fromName(arguments.programType)
        setState(state.copy(
            programType = programType,
            programTypes = UIProgramTypeFilter.all,
            onProgramTypeClick = { applyProgramType(it) }
        ))
    }

    /**
     * Works as a toggle. Example: the state is Movie; clicking Movie gives None and clicking
     * Series gives Series.
     */
    private fun applyProgramType(programType: UIProgramTypeFilter) {
        setState(state.copy(
            programType = if(programType == state.programType) { UIProgramTypeFilter.None } else programType
        ))
    }

    /**
     * Installs every price model and preselects the one named in the arguments.
     */
    fun setPriceModelFilter() {
        val type = UiPriceModelFilter.fromName(arguments.priceModel)
        setState(state.copy(
            priceModel = type,
            priceModels = UiPriceModelFilter.all(),
            onPriceModelClick = { applyPriceModel(it) }
        ))
    }

    /**
     * The same toggle as program type: clicking the current model resets it to None.
     */
    private fun applyPriceModel(priceModel: UiPriceModelFilter) {
        setState(state.copy(
            priceModel = if(priceModel == state.priceModel) { UiPriceModelFilter.None } else priceModel
        ))
    }

    /**
     * Preselects the range from the arguments, converted to Int; the slider then reports both ends
     * together through setImdbRange.
     */
    fun setImdbFilter() {
        setState(state.copy(
            minIMDB = arguments.minImdb.toInt(),
            maxIMDB = arguments.maxImdb.toInt(),
            onIMDBClick = { min, max -> setImdbRange(min, max) }
        ))
    }

    fun setYearFilter() {
        setState(state.copy(
            minYear = arguments.minYear.toInt(),
            maxYear = arguments.maxYear.toInt(),
            onYearClick = { min, max -> setYearRange(min, max) }
        ))
    }

    /**
     * Stores both ends as given. createMapInput omits an end that equals its default (1900, or the
     * current year).
     */
    private fun setYearRange(min: Int, max: Int) {
        setState(state.copy(
            minYear = min,
            maxYear = max
        ))
    }

    /**
     * Stores both ends as given. createMapInput omits 0 for min and 10 for max.
     */
    private fun setImdbRange(min: Int, max: Int) {
        setState(state.copy(
            minIMDB = min,
            maxIMDB = max
        ))
    }

    /**
     * Genre groups passed in the arguments are matched against each received group's name to
     * preselect it.
     */
    fun setGenresFilter() {
        val providedGenreKeys = arguments.genres.toSet()
        // Fetched on the IO dispatcher and copied into the state on the main thread, one list at a time;
        // on any failure the genre fields stay as they were and a generic exception is recorded.
        viewModelScope.launch {
            try {
                val receivedGenres = withContext(Dispatchers.IO) { repository.fetchGenreGroups() }.genreGroups
                val groups = if(receivedGenres.isNotEmpty())
                    receivedGenres.map { genre ->
                        genre.toGenreGroupUi(
                            isSelectedFnc = { isGenreSelected(providedGenreKeys, it) },
                            onClickFcn = getGenreHandler()
                        )
                    }
                    else emptyList()
                // onGenresClick opens the multiple-options screen on the genre list. The
                // all-selected flag starts false, so the first "all" press selects every group.
                setState(state.copy(
                    genreGroups = groups,
                    onGenresClick = {
                        setState(state.copy(
                            filterPaneScreenState = FilterPaneType.MultipleOptions,
                            multipleOptionsState = FilterListMode.GenreGroups
                        ))
                    },
                    allGenreGroupsSelected = false,
                    onAllGenreGroupsClick = { updateGenreFlags() }
                ))
            } catch (error: Exception) {
                val exception = Exception("Unknown exception")
                Logger.recordException(exception)
            }
        }

    }

    /**
     * Matches by name, unlike toggleGenreGroup, which matches by slug.
     */
    private fun isGenreSelected(keys: Set<String>, genre: GenreGroup): Boolean {
        return keys.contains(genre.name)
    }

    /**
     * Country keys from the arguments preselect the matching received countries.
     */
    fun setCountryFilter() {
        val providedCountryKeys = arguments.countries.toSet()
        TvLogger.logInfo("filterpane", "Provided countries: $providedCountryKeys")
        // Fetched on the IO dispatcher and copied into the state on the main thread, one list at a time;
        // on any failure the country fields stay as they were and a generic exception is recorded.
        viewModelScope.launch {
            try {
                val receivedCountries = withContext(Dispatchers.IO) { repository.fetchCountries() }.items
                val countries = receivedCountries.map { country ->
                    country.map(
                        isSelectedFnc = { isCountrySelected(providedCountryKeys, it) },
                        onClickFcn = getCountryHandler()
                    )
                }.toMutableList()
                // onCountryClick opens the multiple-options screen on the country list. The flag
                // starts false, so the first "all" press selects every country.
                setState(state.copy(
                    countries = countries,
                    onCountryClick = {
                        setState(state.copy(
                            filterPaneScreenState = FilterPaneType.MultipleOptions,
                            multipleOptionsState = FilterListMode.Countries
                        ))
                    },
                    allCountriesSelected = false,
                    onAllCountriesClick = { updateCountryFlags() }
                )
                )
            } catch (error: Exception) {
                Logger.recordException(Exception("Unknown exception"))
            }
        }
    }

    /**
     * Preselection compares each argument key with the country's key.
     */
    private fun isCountrySelected(keys: Set<String>, country: TopCountry): Boolean {
        return keys.contains(country.key)
    }

    /**
     * Wired to onBack: it returns to the start screen and clears which list is shown; selections
     * stay.
     */
    private fun resetFilterState() {
        setState(state.copy(
            filterPaneScreenState = FilterPaneType.Start,
            multipleOptionsState = FilterListMode.Absent
        ))
    }

    /**
     * Wired to onTournamentsFilterClick; it switches to the single-option screen and changes no
     * selection.
     */
    private fun resetSelection() {
        setState(state.copy(
            filterPaneScreenState = FilterPaneType.SingleOption
        ))
    }

    /**
     * Wired to onSportFilterClick; it clears no selection, it only opens the multiple-options
     * screen on the sport group list.
     */
    private fun resetAllFilters() {
        setState(state.copy(
            filterPaneScreenState = FilterPaneType.MultipleOptions,
            multipleOptionsState = FilterListMode.SportGroups
        ))
    }

    /**
     * Only stores the throwable; the state's consumers decide how to show it.
     */
    private fun showError(error: Throwable) {
        setState(state.copy(
            error = error
        ))
    }

    /**
     * Analytics get the reduced map first, then the navigator gets the full, unreduced map.
     */
    private fun trackFilters(providedParams: Map<String,List<String>>) {
        val analyticsParams = buildAnalyticsParams(providedParams)
        val screenSettings = ScreenConfig.forScreenType(arguments.currentPage)
        analytics.openScreen(analyticsParams, screenSettings)
        navigator.applyFilters(providedParams)
    }

    // Drops the values that were already passed in as arguments
    private fun buildAnalyticsParams(params: Map<String,List<String>>): Map<String,List<String>> {
        val analyticsParams = mapOf(
            FilterKey.SportsKey.key to arguments.sports,
            FilterKey.TournamentsKey.key to arguments.tournaments,
            FilterKey.OccasionKey.key to arguments.occasions,
            FilterKey.ReplayKey.key to listOf(arguments.isReplayIncluded.toString()),
            FilterKey.MyChannelsKey.key to listOf(arguments.isMyChannelsOnly.toString()),
            FilterKey.ProgramTypeKey.key to listOf(arguments.programType),
            FilterKey.PriceModelKey.key to listOf(arguments.priceModel),
            FilterKey.MinImdbKey.key to listOf(arguments.minImdb),
            FilterKey.MaxImdbKey.key to listOf(arguments.maxImdb),
            FilterKey.MinYearKey.key to listOf(arguments.minYear),
            FilterKey.MaxYearKey.key to listOf(arguments.maxYear),
            FilterKey.CountryKey.key to arguments.countries,
            FilterKey.GenresKey.key to arguments.genres
        ).filter { it.value.isNotEmpty() }
        // Example: with argument sports [a], a params sports list of [a, b] reports [b] and [a]
        // alone drops the key. With isReplayIncluded true, replay ["true"] is removed. Keys whose
        // argument list was empty pass through unchanged.
        return params.mapNotNull { (key, value) ->
            val providedValue = analyticsParams[key]
            if(providedValue == null) key to value
            else {
                val remaining = (value - providedValue.toSet())
                if (remaining.isNotEmpty()) key to remaining else null
            }
        }.toMap()
    }

    /**
     * Starts from the sport, tournament and occasion selections, then sets or removes each other
     * key so that default values never appear. Example: minYear 1990 with maxYear at the current
     * year adds only the min-year key, with ["1990"].
     */
    private fun createMapInput(): Map<String, List<String>> {
        val baseMap = state.selectedSportFilters.toMutableMap()

        // The field is nullable; comparing to true treats an untouched section (null) like
        // unchecked.
        val isMyChannels = state.myChannels == true
        if (isMyChannels) {
            baseMap[FilterKey.MyChannelsKey.key] = listOf("true")
        } else {
            baseMap.remove(FilterKey.MyChannelsKey.key)
        }

        val isReplay = state.includeReplays == true
        if (isReplay) {
            baseMap[FilterKey.ReplayKey.key] = listOf("true")
        } else {
            baseMap.remove(FilterKey.ReplayKey.key)
        }

        // The null case takes the first branch, so the !! below only sees a set value; None also
        // removes the key.
        if (state.programType == UIProgramTypeFilter.None || state.programType == null) {
            baseMap.remove(FilterKey.ProgramTypeKey.key)
        } else {
            baseMap[FilterKey.ProgramTypeKey.key] = listOf(state.programType!!.name)
        }

        if (state.priceModel == UiPriceModelFilter.None || state.priceModel == null) {
            baseMap.remove(FilterKey.PriceModelKey.key)
        } else {
            baseMap[FilterKey.PriceModelKey.key] = listOf(state.priceModel!!.name)
        }

        // 0, 10, 1900 and the current year are the same defaults clearFilters restores, so a
        // cleared pane sends none of the range keys.
        if (state.minIMDB == null || state.minIMDB == 0) {
            baseMap.remove(FilterKey.MinImdbKey.key)
        } else {
            baseMap[FilterKey.MinImdbKey.key] = listOf(state.minIMDB.toString())
        }

        if (state.maxIMDB == null || state.maxIMDB == 10) {
            baseMap.remove(FilterKey.MaxImdbKey.key)
        } else {
            baseMap[FilterKey.MaxImdbKey.key] = listOf(state.maxIMDB.toString())
        }

        if (state.minYear == null || state.minYear == 1900) {
            baseMap.remove(FilterKey.MinYearKey.key)
        } else {
            baseMap[FilterKey.MinYearKey.key] = listOf(state.minYear.toString())
        }

        if (state.maxYear == null || state.maxYear == Constants.CurrentYear.CURRENT_YEAR) {
            baseMap.remove(FilterKey.MaxYearKey.key)
        } else {
            baseMap[FilterKey.MaxYearKey.key] = listOf(state.maxYear.toString())
        }

        // Countries and genres are sent by item name, as they are preselected (a country's name is its key).
        val selectedCountries = state.countries?.filter { it.isSelected }?.map { it.name }
        // Null (section never loaded) and an empty selection both remove the key.
        if (selectedCountries.isNullOrEmpty()) {
            baseMap.remove(FilterKey.CountryKey.key)
        } else {
            baseMap[FilterKey.CountryKey.key] = selectedCountries
        }

        val selectedGenreGroups = state.genreGroups
            ?.filter { it.isSelected }
            ?.map { it.name }
        if (selectedGenreGroups.isNullOrEmpty()) {
            baseMap.remove(FilterKey.GenresKey.key)
        } else {
            baseMap[FilterKey.GenresKey.key] = selectedGenreGroups
        }

        return baseMap
    }

    /**
     * Leaves the state as it is; closing is left to the navigator.
     */
    private fun cancelSelection() {
        navigator.cancel()
    }

    // Deselects everything and restores the default ranges
    private fun clearFilters() {
        // Sport listing items are changed in place through their isSelected property, and the same
        // object is stored again; countries and genres are copied instead.
        val sportListingFilters = state.sportListingFilters
        sportListingFilters?.sports?.forEach { it.isSelected = false }
        sportListingFilters?.sportGroups?.forEach { it.isSelected = false }
        sportListingFilters?.tournaments?.forEach { it.isSelected = false }
        val countries = state.countries?.map { it.copy(isSelected = false) }
        val genreGroups = state.genreGroups?.map { it.copy(isSelected = false) }
        setState(state.copy(
            selectedSportFilters = emptyMap(),
            sportListingFilters = sportListingFilters,
            myChannels = false,
            genreGroups = genreGroups,
            countries = countries,
            programType = UIProgramTypeFilter.None,
            priceModel = UiPriceModelFilter.None
        ))
        // Each of these fields is reset only when non-null, so a section missing from this screen
        // stays absent. Every reset is its own setState and emission.
        if (state.includeReplays != null) {
            setState(state.copy(includeReplays = false))
        }
        if (state.minIMDB != null) {
            setState(state.copy(minIMDB = 0))
        }
        if (state.maxIMDB != null) {
            setState(state.copy(maxIMDB = 10))
        }
        if (state.minYear != null) {
            setState(state.copy(minYear = 1900))
        }
        if (state.maxYear != null) {
            setState(state.copy(maxYear = Constants.CurrentYear.CURRENT_YEAR))
        }
        // Reported after all state updates have run.
        analytics.trackFiltersCleared()
    }

    /**
     * The private field is written before the flow, so code that reads state during or after an
     * emission sees this value.
     */
    private fun setState(updated: FilterPaneUiState) {
        state = updated
        mutableState.value = state
    }

    /**
     * Returns when the flag is null, which means listings have not loaded. It flips every group,
     * then passes each one to updateSportGroup, which adds or removes its slug and recomputes the
     * flag. Example: the flag is false with three groups, so all become selected, the sports key
     * gets three slugs and tournaments are cleared.
     */
    private fun toggleAllSports() {
        val allSportsSelected = state.allSportGroupSelected ?: return
        state.sportListingFilters?.sportGroups?.forEach { group ->
            group.isSelected = !allSportsSelected
        }
        setState(state.copy(
            allSportGroupSelected = !allSportsSelected
        ))
        state.sportListingFilters?.sportGroups?.forEach { group ->
            updateSportGroup(group)
        }
    }

    private fun updateSportGroup(sportGroup: SportListingFilter2) {
        // Copies each list so that edits below do not change the lists held by the current state.
        val existingFilters = state.selectedSportFilters.mapValues { it.value.toMutableList() }.toMutableMap()
        if (sportGroup.isSelected) {
            val slugList = existingFilters.getOrPut(FilterKey.SportsKey.key) { mutableListOf() }
            if (!slugList.contains(sportGroup.slug)) {
                slugList.add(sportGroup.slug)
            }
        } else {
            val sportsKey = FilterKey.SportsKey
            existingFilters[sportsKey.key]?.remove(sportGroup.slug)
            // A key left with an empty list is removed, so createMapInput never sends an empty
            // sports list.
            if (existingFilters[sportsKey.key].isNullOrEmpty()) {
                existingFilters.remove(sportsKey.key)
            }
        }
        // Any group change clears the tournaments key and deselects every tournament.
        existingFilters.remove(FilterKey.TournamentsKey.key)
        state.sportListingFilters?.tournaments?.forEach { tournament ->
            tournament.isSelected = false
        }
        // Null when no groups list exists. For a list, true only when no group is unselected,
        // which includes an empty list.
        val allSelected = state.sportListingFilters?.sportGroups
            ?.let { groups -> !groups.any { !it.isSelected } }
        setState(state.copy(
            selectedSportFilters = existingFilters,
            allSportGroupSelected = allSelected
        ))
    }

    /**
     * A false flag selects all; true or null deselects all. The flag is then recomputed. Example:
     * false with three countries gives all selected and the flag true.
     */
    private fun updateCountryFlags() {
        val currentCountries = state.countries ?: return
        val updatedCountries = currentCountries.map { country ->
            country.copy(isSelected = state.allCountriesSelected == false)
        }
        setState(state.copy(
            countries = updatedCountries,
            allCountriesSelected = !updatedCountries.any { !it.isSelected }
        ))
    }

    /**
     * Returns a factory that, given a country, yields its click lambda; the mapper calls it once
     * per row.
     */
    private fun getCountryHandler(): (TopCountry) -> () -> Unit = { it ->
        {
            toggleCountry(it)
        }
    }

    /**
     * Compares each row's name with the clicked country's key and flips every match. The
     * all-selected flag is then recomputed from the new list.
     */
    private fun toggleCountry(country: TopCountry) {
        val currentCountries = state.countries ?: return
        val updatedCountries = currentCountries.map { item ->
            if (item.name == country.key) {
                item.copy(isSelected = !item.isSelected)
            } else {
                item
            }
        }
        setState(state.copy(
            countries = updatedCountries,
            allCountriesSelected = !updatedCountries.any { !it.isSelected }
        ))
    }

    /**
     * Same factory shape as the country handler, binding each genre row to toggleGenreGroup.
     */
    private fun getGenreHandler(): (GenreGroup) -> () -> Unit = {
        {
            toggleGenreGroup(it)
        }
    }

    /**
     * Rows are matched by slug; every match flips and the all-selected flag is recomputed.
     */
    private fun toggleGenreGroup(genreGroup: GenreGroup) {
        val currentGroups = state.genreGroups ?: return
        val updatedGroups = currentGroups.map { item ->
            if (item.slug == genreGroup.slug) {
                item.copy(isSelected = !item.isSelected)
            } else {
                item
            }
        }

        setState(state.copy(
            genreGroups = updatedGroups,
            allGenreGroupsSelected = !updatedGroups.any { !it.isSelected }
        ))
    }

    /**
     * Same rule as updateCountryFlags: a false flag selects all, otherwise all are deselected.
     */
    private fun updateGenreFlags() {
        val currentGroups = state.genreGroups ?: return
        val updatedGroups = currentGroups.map { group ->
            group.copy(isSelected = state.allGenreGroupsSelected == false)
        }
        setState(state.copy(
            genreGroups = updatedGroups,
            allGenreGroupsSelected = !updatedGroups.any { !it.isSelected }
        ))
    }

    /**
     * Occasion clicks are routed to logSportFilter, which only reads the slug and leaves the state
     * unchanged.
     */
    private fun sportListingFor(): (SportListingFilter) -> () -> Unit = { it ->
        {
            logSportFilter(it)
        }
    }

    private fun logSportFilter(filter: SportListingFilter) {
        filter.slug
    }

    private fun sportFilterSelectionAction(): (SportListingFilter) -> () -> Unit = { it ->
        {
            toggleSportSelection(it)
        }
    }

    /**
     * Finds the group with the clicked slug, flips it in place and syncs the selection map; no
     * matching group means nothing happens.
     */
    private fun toggleSportSelection(filter: SportListingFilter) {
        state.sportListingFilters?.sportGroups?.find { it.slug == filter.slug }?.run {
            isSelected = !isSelected
            updateSportGroup(this)
        }
    }

    private fun sportFilterHandler(): (SportListingFilter) -> () -> Unit = { it ->
        {
            toggleTournamentsFilter(it)
        }
    }

    // Selecting a tournament replaces the sport group selection with the tournament's own groups
    private fun toggleTournamentsFilter(filter: SportListingFilter) {
        // Lists are copied so the current state's map is not changed before setState.
        val existingFilters = state.selectedSportFilters.mapValues { it.value.toMutableList() }.toMutableMap()
        state.sportListingFilters?.tournaments?.forEach {
            // Single choice: every tournament is turned off except the clicked one, which flips.
            // Example: A is on and B is clicked, so A goes off and B on; clicking B again turns
            // all off.
            it.isSelected = it.slug == filter.slug && !it.isSelected
        }
        val selectedTournament = state.sportListingFilters?.tournaments?.find { it.slug == filter.slug }
        if(selectedTournament?.isSelected == true) {
            // The tournaments key holds only this slug. The sports key is rebuilt from the sport
            // groups listed in the tournament's children, and those groups are selected.
            existingFilters[FilterKey.TournamentsKey.key] = mutableListOf(filter.slug)
            existingFilters.remove(FilterKey.SportsKey.key)
            val sportGroupSlugs = selectedTournament.children.sportGroupSlugs
            state.sportListingFilters?.sportGroups?.forEach { sportGroup ->
                sportGroup.isSelected = sportGroupSlugs.contains(sportGroup.slug)
                if (sportGroup.isSelected) {
                    existingFilters.getOrPut(FilterKey.SportsKey.key) { mutableListOf() }.add(sportGroup.slug)
                }
            }
        } else {
            val tournamentsKey = FilterKey.TournamentsKey
            // On deselect, the slug is removed and the key dropped if it is empty; sport groups
            // stay as they were.
            existingFilters[tournamentsKey.key]?.remove(filter.slug)
            if (existingFilters[tournamentsKey.key].isNullOrEmpty()) {
                existingFilters.remove(tournamentsKey.key)
            }
        }
        // The all flag is set false in both branches, even when every group ended up selected.
        setState(state.copy(
            selectedSportFilters = existingFilters,
            allSportGroupSelected = false
        ))
    }

    private fun sportFilterAction(): (SportListingFilter) -> () -> Unit = { it ->
        {
            toggleSportFilter(it)
        }
    }

    // Selecting a sport deselects the sport groups and tournaments that do not belong to it
    private fun toggleSportFilter(filter: SportListingFilter) {
        val existingFilters = state.selectedSportFilters.mapValues { it.value.toMutableList() }.toMutableMap()
        // Single choice among sports, the same as tournaments: only the clicked sport can end up
        // selected.
        state.sportListingFilters?.sports?.forEach {
            it.isSelected = it.slug == filter.slug && !it.isSelected
        }
        val selectedSport = state.sportListingFilters?.sports?.find { it.slug == filter.slug }
        if (selectedSport != null) {
            if(selectedSport.isSelected) {
                // The selected sport's slug is stored under the occasion key, replacing any
                // earlier value.
                existingFilters[FilterKey.OccasionKey.key] = mutableListOf(filter.slug)
                state.sportListingFilters?.sportGroups?.forEach { sportGroup ->
                    if(!selectedSport.parents.sportGroupSlugs.contains(sportGroup.slug) && sportGroup.isSelected) {
                        sportGroup.isSelected = false
                        val sportsKey = FilterKey.SportsKey
                        existingFilters[sportsKey.key]?.remove(sportGroup.slug)
                        if (existingFilters[sportsKey.key].isNullOrEmpty()) {
                            existingFilters.remove(sportsKey.key)
                        }
                    }
                }
                state.sportListingFilters?.tournaments?.forEach { tournament ->
                    if(!selectedSport.parents.tournamentSlugs.contains(tournament.slug) && tournament.isSelected) {
                        tournament.isSelected = false
                        val tournamentsKey = FilterKey.TournamentsKey
                        existingFilters[tournamentsKey.key]?.remove(tournament.slug)
                        if (existingFilters[tournamentsKey.key].isNullOrEmpty()) {
                            existingFilters.remove(tournamentsKey.key)
                        }
                    }
                }
            } else {
                val occasionKey = FilterKey.OccasionKey
                // On deselect, only the occasion entry changes; groups and tournaments stay as
                // they were.
                existingFilters[occasionKey.key]?.remove(filter.slug)
                if (existingFilters[occasionKey.key].isNullOrEmpty()) {
                    existingFilters.remove(occasionKey.key)
                }
            }
        }
        // A slug missing from the sports list also ends here, storing a copy equal to the old map.
        setState(state.copy(
            selectedSportFilters = existingFilters
        ))
    }

    /**
     * Disposes the Rx subscription; viewModelScope cancels the genre and country coroutines on its
     * own.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
