/*
 * Loads a provider carousel and tracks the user's filter and order selections for the start
 * screen, exposing them as a UI state flow plus a separate flow of key-to-values filter maps. Call
 * init first, since it wires the pane callbacks and starts the carousel load. Assign navigator
 * before any callback fires. Filter changes go out through navigator.applyFilters and come back in
 * applyResults, which parses the returned map into state and then either republishes the map or
 * clears it when no filter remains.
 */
package app.playstart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlatra.app.TvLogger
import com.torlatra.app.core.repository.CarouselRepository
import com.torlatra.app.filters.order.model.Order
import app.filter.FilterKey.CountryKey
import app.filter.FilterKey.GenresKey
import app.filter.FilterKey.MaxImdbKey
import app.filter.FilterKey.MaxYearKey
import app.filter.FilterKey.MinImdbKey
import app.filter.FilterKey.MinYearKey
import app.filter.FilterKey.MyChannelsKey
import app.filter.FilterKey.PriceModelKey
import app.filter.FilterKey.ProgramTypeKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.ui.mapping.toPlayProviderCarouselItemUi
import playprovider.filter.PlayProviderFilterView
import playprovider.filter.PlayProviderListener

class PlayStartViewModel(
    private val analytics: PlayProviderListener,
    private val playProviderCarouselRepository: CarouselRepository
) : ViewModel() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and both
     * applyFilters and carousel clicks read it.
     */
    lateinit var navigator: PlayProviderFilterView

    // Every change is also pushed to the state flow.
    private var uiState: PlayStartUiState = PlayStartUiState()
        set(value) {
            field = value
            state.value = value
        }
    /**
     * Starts from the default state; the setter above is not run by an initializer, so referring
     * to state there before it exists is not a problem.
     */
    val state: MutableStateFlow<PlayStartUiState> = MutableStateFlow(uiState)

    private val filterMap: HashMap<String, ArrayList<String>> = HashMap()
    /**
     * resetFilterMap swaps in a fresh HashMap instead of clearing filterMap, so filterMap only
     * serves as the first value.
     */
    private val _filters: MutableStateFlow<HashMap<String, ArrayList<String>>> = MutableStateFlow(filterMap)
    val filters: StateFlow<HashMap<String, ArrayList<String>>> = _filters

    fun init() {
        // The load finishes later, so the callbacks set below are already in place; the copy on
        // the success path reads uiState at that time and keeps them.
        viewModelScope.launch {
            try {
                val carouselEntity = playProviderCarouselRepository.getPlayProviderCarousel()
                val carouselItems = carouselEntity.items.map { item ->
                    item.toPlayProviderCarouselItemUi { providerId, providerName ->
                        {
                            navigator.removeFilter(providerId)
                            analytics.onPlayProviderSelected(providerName)
                        }
                    }
                }
                uiState = uiState.copy(carousel = carouselItems)
            } catch (e: Exception) {
                // The carousel keeps its current items when loading fails.
            }
        }
        uiState = uiState.copy(
            onFilterPaneClick = ::applyFilters,
            onOrderFilterChange = ::applyOrder,
            onUnselectFilters = ::resetFilters
        )
    }

    /**
     * State is reset first, then the published map is replaced with an empty one.
     */
    private fun resetFilters() {
        resetState()
        resetFilterMap()
    }

    private fun resetFilterMap() {
        _filters.value = HashMap()
    }

    private fun applyFilters() {
        // The navigator gets the current selections and reports the resulting map back through
        // applyResults.
        navigator.applyFilters(
            myChannels = uiState.filteredMyChannel,
            programType = uiState.filteredProgramType,
            priceModel = uiState.filteredPriceModel,
            genreGroups = uiState.filteredGenreGroups,
            countries = uiState.filteredCountries,
            minImdb = uiState.filteredMinImdb,
            maxImdb = uiState.filteredMaxImdb,
            minYear = uiState.filteredMinYear,
            maxYear = uiState.filteredMaxYear,
            onUpdateFilters = ::applyResults
        )
    }

    private fun applyOrder(order: Order) {
        // Rebuilds the map from state: scalar values become one-element lists even when empty,
        // e.g. program type "" gives [""]; my-channels is stored as "true" or "false"; genres and
        // countries are copied element by element.
        val filters = hashMapOf<String, ArrayList<String>>()
        filters[ProgramTypeKey.key] = arrayListOf(uiState.filteredProgramType)
        filters[PriceModelKey.key] = arrayListOf(uiState.filteredPriceModel)
        filters[MyChannelsKey.key] = arrayListOf(uiState.filteredMyChannel.toString())
        filters[GenresKey.key] = ArrayList(uiState.filteredGenreGroups)
        filters[CountryKey.key] = ArrayList(uiState.filteredCountries)
        filters[MinImdbKey.key] = arrayListOf(uiState.filteredMinImdb)
        filters[MaxImdbKey.key] = arrayListOf(uiState.filteredMaxImdb)
        filters[MinYearKey.key] = arrayListOf(uiState.filteredMinYear)
        filters[MaxYearKey.key] = arrayListOf(uiState.filteredMaxYear)

        // The order is kept only in state and is not part of the published map.
        uiState = uiState.copy(
            orderFilter = order
        )

        if (uiState.hasAnyFilter) {
            publishFilters(filters)
        } else {
            resetFilterMap()
        }
    }

    private fun applyResults(filters: HashMap<String, ArrayList<String>>?) {

        // Every key that is present must map to a non-empty list, since element 0 is read. A
        // missing value yields false, and only "true", in any case, yields true.
        val myChannel = filters?.get(MyChannelsKey.key)?.get(0).toBoolean()
        val resolvedProgramType = filters?.get(ProgramTypeKey.key)?.get(0) ?: ""
        val resolvedPriceModel = filters?.get(PriceModelKey.key)?.get(0) ?: ""
        val resolvedMinImdb = filters?.get(MinImdbKey.key)?.get(0) ?: ""
        val resolvedMaxImdb = filters?.get(MaxImdbKey.key)?.get(0) ?: ""
        val resolvedMinYear = filters?.get(MinYearKey.key)?.get(0) ?: ""
        val resolvedMaxYear = filters?.get(MaxYearKey.key)?.get(0) ?: ""

        // Trimming applies to the whole string only: " a,,b " becomes "a,,b" and splits to [a, b],
        // while "a, b" keeps " b" with its space.
        val countries = filters?.get(CountryKey.key)?.get(0)?.trim()?.splitToSequence(',')
            ?.filter { it.isNotEmpty() }?.toList() ?: arrayListOf()

        val genreGroups = filters?.get(GenresKey.key)?.get(0)?.trim()?.splitToSequence(',')
            ?.filter { it.isNotEmpty() }
            ?.toList() ?: arrayListOf()

        uiState = uiState.copy(
            filteredGenreGroups = genreGroups, filteredCountries = countries,
            filteredMyChannel = myChannel, filteredProgramType = resolvedProgramType,
            filteredPriceModel = resolvedPriceModel,
            filteredMinImdb = resolvedMinImdb, filteredMaxImdb = resolvedMaxImdb,
            filteredMinYear = resolvedMinYear, filteredMaxYear = resolvedMaxYear
        )

        if (uiState.hasAnyFilter) {
            // The received map is published as it is, not rebuilt from the parsed state.
            publishFilters(filters)
        } else {
            resetFilterMap()
        }
    }

    private fun publishFilters(filters: HashMap<String, ArrayList<String>>?) {
        // A null map leaves the flow's current value unchanged.
        filters?.let {
            _filters.value = filters
        }
    }

    /**
     * Clears the order and every filter field but keeps the carousel and callbacks; it does not
     * touch the published map.
     */
    fun resetState() {
        uiState = uiState.copy(
            orderFilter = Order.None,
            filteredGenreGroups = arrayListOf(),
            filteredCountries = arrayListOf(),
            filteredMyChannel = false,
            filteredProgramType = "",
            filteredPriceModel = "",
            filteredMinImdb = "",
            filteredMaxImdb = "",
            filteredMinYear = "",
            filteredMaxYear = ""
        )
    }

    override fun onCleared() {
        TvLogger.logInfo("TEST-LOG", "PlayStartViewModel onCleared")
        super.onCleared()
    }

    /**
     * Returns true when there were filters to clear, so the back press is handled here. Returns
     * false otherwise, leaving it to the caller.
     */
    fun handleBackPressed(): Boolean {
        if (uiState.hasAnyFilter) {
            resetState()
            resetFilterMap()
            return true
        }
        return false
    }

    fun updateFilters(programType: String, filteredGenreGroups: String) {
        // For example "  5,7, " trims to "5,7," and yields [5, 7].
        val genreIdList = filteredGenreGroups.trim().splitToSequence(',').filter { it.isNotEmpty() }.toList()
        // When both are empty, state and map stay as they were.
        if (programType.isEmpty() && genreIdList.isEmpty()) return

        val emptyList = arrayListOf<String>()
        uiState = uiState.copy(
            orderFilter = Order.None,
            filteredProgramType = programType,
            filteredGenreGroups = genreIdList,
            filteredPriceModel = "",
            filteredMyChannel = false,
            filteredCountries = emptyList,
            filteredMinImdb = "",
            filteredMaxImdb = "",
            filteredMinYear = "",
            filteredMaxYear = ""
        )
        // Only program type and genres are published; every other key is absent rather than empty.
        val filters = hashMapOf<String, ArrayList<String>>(
            ProgramTypeKey.key to arrayListOf(programType),
            GenresKey.key to ArrayList(genreIdList),
        )
        publishFilters(filters)
    }
}
