/*
 * Holds the state of a play-provider screen: a carousel of providers, details of the selected one,
 * and the filter and order choices. Every state change goes through setState into stateFlow, while
 * the raw filter selections are published separately on filterSelectionsState as string lists
 * keyed by FilterKey. initialize must run first, because it installs the UI callbacks in the state
 * and starts both loads. Choosing a different provider, unselecting filters or pressing back with
 * filters active resets the filters and the order.
 */
package app.filter2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callbacks.FilterCallbacks
import callbacks.PlayProviderCallbacks
import app.filter.FilterKey
import app.ui.mapping.toFullPlayProviderUi
import app.ui.mapping.toPlayProviderCarouselItemUi
import com.torlatra.app.TvLogger
import com.torlatra.app.core.repository.CarouselRepository
import com.torlatra.app.core.repository.PlayProviderRepository
import com.torlatra.app.filters.order.model.Order
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PlayProviderViewModel (
    private val analytics: PlayProviderCallbacks,
    private val playProviderListRepository: PlayProviderRepository,
    private val carouselRepository: CarouselRepository
): ViewModel() {

    /**
     * Handles navigation to the filter pane and to links. openFilters passes it a callback that
     * feeds the chosen filters back into applyFilters.
     */
    lateinit var navigator: FilterCallbacks

    /**
     * Mirrors the flow's current value; every copy builds on it, so consecutive updates never
     * start from an older snapshot.
     */
    private var currentState = PlayProviderUiState()

    private val _stateFlow: MutableStateFlow<PlayProviderUiState> = MutableStateFlow(currentState)
    val stateFlow: MutableStateFlow<PlayProviderUiState>
        get() = _stateFlow

    /**
     * Keys are FilterKey key strings; values hold the raw selections, with single-value filters as
     * a one-element list.
     */
    private val _filterSelections: HashMap<String, ArrayList<String?>> =
        hashMapOf() // HashMap (FilterKey, FilterVal)
    /**
     * Starts out wrapping the _filterSelections instance; later updates replace the value with
     * other maps instead of changing that one.
     */
    private val _filterSelectionsFlow: MutableStateFlow<HashMap<String, ArrayList<String?>>> =
        MutableStateFlow(_filterSelections)
    val filterSelectionsState: StateFlow<HashMap<String, ArrayList<String?>>> = _filterSelectionsFlow

    // selectedProviderIdFlow is also used internally!
    private val selectedProviderIdFlow: MutableStateFlow<Int> = MutableStateFlow(0)

    /**
     * All state changes go through here so currentState and the flow never disagree.
     */
    private fun setState(value: PlayProviderUiState) {
        currentState = value
        _stateFlow.value = currentState
    }

    private fun loadFullPlayProvider() {
        viewModelScope.launch {
            // Reads the provider id when the coroutine runs, so it uses whatever id was set
            // just before loadFullPlayProvider was called.
            val providerId = selectedProviderId.value
            val fullPlayProviderDeferred = async {
                playProviderListRepository.getFullPlayProvider(providerId)
            }
            val fullPlayProvider = fullPlayProviderDeferred.await()
            // Example: the user selects provider 3 and then provider 5 before 3's details arrive.
            // Provider 3's result is dropped here, so it cannot overwrite provider 5's details.
            if (providerId != selectedProviderId.value) return@launch

            // Update single item
            setState(
                currentState.copy(
                    fullPlayProvider = fullPlayProvider.toFullPlayProviderUi { url ->
                        {
                            // navigator is lateinit and must be assigned before this link is
                            // tapped or openFilters runs, else access throws.
                            navigator.openFilterUrl(url)
                            analytics.openUrl(url)
                        }
                    }
                )
            )
        }
    }

    private fun openFilters() {
        // The current filter values go out to the navigator, and the map it returns has its lists
        // copied into ArrayList<String?>, the type applyFilters takes.
        navigator.applyFilters(
            programType = currentState.filteredProgramType,
            priceModel = currentState.filteredPriceModel,
            genreGroups = currentState.filteredGenreGroups,
            countries = currentState.filteredCountries,
            minImdb = currentState.filteredMinImdb,
            maxImdb = currentState.filteredMaxImdb,
            minYear = currentState.filteredMinYear,
            maxYear = currentState.filteredMaxYear
        ) { selectedFilters -> applyFilters(HashMap(selectedFilters.mapValues { ArrayList<String?>(it.value) })) }
    }

    /**
     * The order is reset along with the filters, because resetState clears both.
     */
    private fun clearFilters() {
        resetState()
        clearFilterSelections()
    }

    private fun clearFilterSelections() {
        // A new map instance is assigned; the original _filterSelections map is left as it was.
        _filterSelectionsFlow.value = hashMapOf()
    }

    /**
     * These action factories are stored in the state by initialize, so the UI can call these
     * private methods.
     */
    private fun createOpenFiltersAction(): () -> Unit = { openFilters() }

    private fun createOrderAction(): (Order) -> Unit = { order -> applyOrder(order) }

    private fun createClearFiltersAction(): () -> Unit = { clearFilters() }

    private fun applyOrder(order: Order) {
        // Rebuilds the selection map from the current state so an order change republishes the
        // same filters. Single values are wrapped even when null.
        val selectedFilters: HashMap<String, ArrayList<String?>> = HashMap()
        // Example: with only genres ["x", "y"] set, the map holds that two-entry list and seven
        // one-element lists of empty strings.
        selectedFilters[FilterKey.ProgramTypeKey.key] = arrayListOf(currentState.filteredProgramType)
        selectedFilters[FilterKey.PriceModelKey.key] = arrayListOf(currentState.filteredPriceModel)
        selectedFilters[FilterKey.GenresKey.key] = ArrayList(currentState.filteredGenreGroups)
        selectedFilters[FilterKey.CountryKey.key] = ArrayList(currentState.filteredCountries)
        selectedFilters[FilterKey.MinImdbKey.key] = arrayListOf(currentState.filteredMinImdb)
        selectedFilters[FilterKey.MaxImdbKey.key] = arrayListOf(currentState.filteredMaxImdb)
        selectedFilters[FilterKey.MinYearKey.key] = arrayListOf(currentState.filteredMinYear)
        selectedFilters[FilterKey.MaxYearKey.key] = arrayListOf(currentState.filteredMaxYear)

        setState(currentState.copy(orderFilter = order))

        // Checked after setState so the new order counts. With no order and no filters, the
        // selections flow is emptied instead of getting a map of empty entries.
        if(currentState.hasActiveFilters()) {
            updateFilterSelections(selectedFilters)
        } else {
            clearFilterSelections()
        }
    }

    private fun applyFilters(savedFilters: HashMap<String, ArrayList<String?>>?) {
        // Only the first entry is read and split on commas, dropping blanks: " a,,b" gives ["a",
        // "b"]. A missing key or null map gives an empty list.
        val filteredGenreGroups =
            savedFilters
                ?.get(FilterKey.GenresKey.key)
                ?.get(0)
                ?.trim()
                ?.splitToSequence(',')
                ?.filter { it.isNotEmpty() }
                ?.toList()
                ?: arrayListOf()

        val filteredCountries =
            savedFilters
                ?.get(FilterKey.CountryKey.key)
                ?.get(0)
                ?.trim()
                ?.splitToSequence(',')
                ?.filter { it.isNotEmpty() }
                ?.toList()
                ?: arrayListOf()

        // Single-value filters take the first entry as given; a missing key becomes an empty
        // string, which counts as unset.
        val filteredProgramType =
            savedFilters?.get(FilterKey.ProgramTypeKey.key)?.get(0).orEmpty()

        val filteredPriceModel =
            savedFilters?.get(FilterKey.PriceModelKey.key)?.get(0).orEmpty()

        val filteredMinImdb =
            savedFilters?.get(FilterKey.MinImdbKey.key)?.get(0).orEmpty()

        val filteredMaxImdb =
            savedFilters?.get(FilterKey.MaxImdbKey.key)?.get(0).orEmpty()

        val filteredMinYear =
            savedFilters?.get(FilterKey.MinYearKey.key)?.get(0).orEmpty()

        val filteredMaxYear =
            savedFilters?.get(FilterKey.MaxYearKey.key)?.get(0).orEmpty()

        // Only the filter fields are replaced; the order, provider and callbacks keep their
        // current values.
        setState(
            currentState.copy(
                filteredGenreGroups = filteredGenreGroups,
                filteredCountries = filteredCountries,
                filteredProgramType = filteredProgramType,
                filteredPriceModel = filteredPriceModel,
                filteredMinImdb = filteredMinImdb,
                filteredMaxImdb = filteredMaxImdb,
                filteredMinYear = filteredMinYear,
                filteredMaxYear = filteredMaxYear,
            )
        )

        // Filters are cleared in the flow when every parsed value came back empty, so a saved map
        // of blanks is never published as a selection.
        if(currentState.hasActiveFilters()) {
            // The raw map is published, not the parsed lists, so genre and country entries keep
            // their comma-joined form.
            updateFilterSelections(savedFilters)
        } else {
            clearFilterSelections()
        }
    }

    private fun updateFilterSelections(selectedFilters: HashMap<String, ArrayList<String?>>?) {
        // A null map leaves the published selections unchanged.
        selectedFilters?.let { savedFilters ->
            _filterSelectionsFlow.value = savedFilters
        }
    }

    // Selected provider
    val selectedProviderId: StateFlow<Int> = selectedProviderIdFlow

    /**
     * Passed by reference to the carousel mapping, so each item gets an action closed over its own
     * id and name.
     */
    private fun playProviderSelectAction(id: Int, name: String): () -> Unit = { selectPlayProvider(id, name) }

    private fun selectPlayProvider(id: Int, name: String) {
        // The lookup yields null when the id is not among the loaded carousel items, for example
        // before the carousel load has finished.
        val selected = currentState.playProvidersCarouselItems.firstOrNull { it.id == id }

        setState(
            currentState.copy(selectedPlayProvider = selected)
        )

        // Reset filter only when provider is new
        if(selectedProviderIdFlow.value != id) {
            resetState()
            clearFilterSelections()
        }

        // Update selected provider
        selectedProviderIdFlow.value = id

        // Reload full play provider
        loadFullPlayProvider()

        // Analytics
        analytics.selectPlayProvider(name)
    }

    /**
     * Clears every filter and the order but not the provider or the carousel. Callers that also
     * want the published selections emptied call clearFilterSelections as well.
     */
    fun resetState() {
        setState(
            currentState.copy(
                orderFilter = Order.None,
                filteredGenreGroups = arrayListOf(),
                filteredCountries = arrayListOf(),
                filteredProgramType = "",
                filteredPriceModel = "",
                filteredMinImdb = "",
                filteredMaxImdb = "",
                filteredMinYear = "",
                filteredMaxYear = "",
            )
        )
    }

    /**
     * The full provider load runs beside the carousel load. selected stays null when the id is
     * null or not in the carousel, though the id flow falls back to 0.
     */
    fun initialize(selectedPlayProviderItemId: Int?) {
        // Initialize selected provider
        selectedProviderIdFlow.value = selectedPlayProviderItemId ?: 0

        // Assign UI actions
        setState(
            currentState.copy(
                onFilterPaneClick = createOpenFiltersAction(),
                onOrderFilterChange = createOrderAction(),
                onUnselectFilters = createClearFiltersAction(),
            )
        )

        // Assign data to the state
        viewModelScope.launch {
            // The result is applied to currentState as it is after the await, so changes made
            // while the carousel was loading are kept.
            val carouselDeferred = async {
                carouselRepository.getPlayProviderCarousel()
            }

            val items = carouselDeferred.await().items.map { it.toPlayProviderCarouselItemUi(::playProviderSelectAction) }

            val selected = items.firstOrNull { it.id == selectedPlayProviderItemId }

            setState(
                currentState.copy(
                    playProvidersCarouselItems = items,
                    selectedPlayProvider = selected,
                )
            )
        }

        loadFullPlayProvider()
    }

    /**
     * Returns true when back was consumed by clearing filters and order; otherwise returns false
     * so the caller can handle back itself.
     */
    fun onBackPressed(): Boolean {
        // Example: with only the Imdb order set, back resets it and returns true; with nothing
        // set, it returns false.
        return if (currentState.hasActiveFilters()) {
            resetState()
            clearFilterSelections()
            true
        } else {
            false
        }
    }

    override fun onCleared() {
        TvLogger.logInfo("TEST-LOG", "PlayStartViewModel onCleared")
        super.onCleared()
    }
}
