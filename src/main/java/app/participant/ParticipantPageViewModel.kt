/*
 * Drives a participant page: it loads one person's header and pages through that person's program
 * listings, with filters and sort order, into a single ParticipantPageUiState exposed as a
 * StateFlow. `loadParticipant` must run first because it builds the paginator and the `paginator`
 * field is lateinit. Paginator callbacks and the person request write to the shared `uiState`
 * through a locked read-modify-write. Each state change also reports a content view to analytics.
 * Filter and order changes clear the list and restart paging, and the request lambda reads the
 * filters from the current state.
 */
package app.participant

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.mergeAnalyticsData
import app.filter.FilterKey
import paginator.DefaultPaginator
import app.ui.nav.ContentNavigationContract
import app.ui.nav.FilterAnalyticsContract
import app.participant.contract.ParticipantPresenter
import app.channels.SettingsRepository
import app.ui.mapping.toUiProgramCard
import app.ui.mapping.toPersonUi
import app.ui.model.ProgramCard2
import com.torlatra.app.TvLogger
import com.torlatra.app.core.api.models.Person
import com.torlatra.app.core.api.models.ProgramCard
import com.torlatra.app.core.api.models.ProgramListing
import com.torlatra.app.core.repository.ProgramListingRepository
import com.torlatra.app.filters.order.model.Order
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ParticipantPageViewModel(
        private val participantPageRepository: ParticipantPresenter,
        private val programListingRepository: ProgramListingRepository,
        private val analytics: FilterAnalyticsContract,
        private val settingsRepository: SettingsRepository
) : ViewModel() {

    /**
     * Holds the person request subscription so `onCleared` can dispose it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Assigned only in `loadParticipant`; `reloadPrograms`, `loadNextItemsIfNeeded` and
     * `refreshPrograms` throw UninitializedPropertyAccessException if called before it.
     */
    lateinit var paginator: DefaultPaginator<Int, ProgramListing>

    /**
     * Plain copy of the latest state. The paginator lambdas read it, so each request uses the
     * filters and page current at that moment.
     */
    private var uiState: ParticipantPageUiState =
            ParticipantPageUiState(person = null, programs = emptyList())

    private val _state = MutableStateFlow(uiState)

    val state: StateFlow<ParticipantPageUiState> = _state

    /**
     * Must be set before a program card, a broadcast or the filter pane is clicked, or the
     * lateinit access throws.
     */
    lateinit var navigator: ContentNavigationContract

    /**
     * Every state change, including loading flags, calls `trackScreenView`, so a content view
     * event fires on each update once a person is set.
     */
    private fun updateState(newState: ParticipantPageUiState) {
        uiState = newState
        _state.value = newState
        trackScreenView()
    }

    /**
     * Reading `uiState` and writing its transformed copy under one lock keeps a concurrent update
     * from overwriting fields another thread just changed.
     */
    private inline fun updateState(transform: ParticipantPageUiState.() -> ParticipantPageUiState) {
        // The paginator's callbacks run on an IO thread, the person's load ends on the main thread.
        synchronized(this) { updateState(uiState.transform()) }
    }

    /**
     * Sends nothing until the person has loaded, and merges the person and program analytics data
     * into one event.
     */
    fun trackScreenView() {
        val currentState = uiState
        currentState.person?.let {
            val mergedAnalyticsData = mergeAnalyticsData(
                    currentState.personAnalyticsData,
                    currentState.programsAnalyticsData
            )
            analytics.trackContentView(
                    analyticsData = mergedAnalyticsData,
                    slug = it.slug,
                    name = it.name
            )
        }
    }

    /**
     * Precondition: the person must already be loaded, or this throws IllegalArgumentException.
     */
    fun trackPersonView() {
        val person = uiState.person ?: throw IllegalArgumentException("Person cannot be null")
        analytics.trackScreen(person.name)
    }

    fun loadParticipant(participantSlug: String) {
        updateState {
            copy(isHeaderLoading = true)
        }

        // The first key is the current page. The program request passes genres and countries as
        // comma-joined strings and asks for 10 items, for example genres ["drama", "comedy"]
        // become "drama,comedy".
        paginator = DefaultPaginator(
                initialKey = uiState.page,
                onLoadUpdated = ::setLoading,
                onRequest = { nextPage ->
                    programListingRepository.getProgramListingBySlug(
                            participantSlug,
                            uiState.filteredMyChannel,
                            uiState.orderFilter.name,
                            uiState.filteredPriceModel,
                            uiState.filteredProgramType,
                            uiState.filteredGenreGroups.joinToString(","),
                            uiState.filteredCountries.joinToString(","),
                            uiState.filteredMinYear,
                            uiState.filteredMaxYear,
                            uiState.filteredMinImdb,
                            uiState.filteredMaxImdb,
                            nextPage,
                            10
                    )
                },
                getNextKey = {
                    uiState.page + 1
                },
                onError = {
                    updateState {
                        // A non-empty message stops `loadNextItemsIfNeeded` from paging further
                        // until `refreshPrograms` clears it.
                        copy(programsErrorMsg = it?.localizedMessage.orEmpty())
                    }
                },
                onSuccess = { listing, newKey ->
                    val newPrograms = listing.programs
                    val programsAnalytics = if (newKey > 0) listing.analyticsData
                                    else uiState.personAnalyticsData
                    val uiPrograms = newPrograms.map { it.toUi() }
                    val appendPrograms = (uiState.programs ?: emptyList()) + uiPrograms
                    val deduped = appendPrograms.distinctBy { it.id }
                    updateState {
                        // A page with no programs marks the end of the list.
                        copy(
                            endReached = newPrograms.isEmpty(),
                            page = newKey,
                            programs = deduped,
                            programsAnalyticsData = programsAnalytics
                        )
                    }
                }
        )

        // Program paging starts before the person request, so the two loads run side by side.
        loadNextItemsIfNeeded()

        // With defer, `getParticipant` and `getOrderedChannelIds` are called on the IO scheduler
        // at subscription time and not on the calling thread. The result is handled on the main
        // thread.
        Single.defer {
            participantPageRepository.getParticipant(
                    participantSlug = participantSlug,
                    languages = settingsRepository.getOrderedChannelIds().joinToString(",")
            )
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ person -> onPersonLoaded(participantSlug, person) }, ::onLoadError)
                .let(disposables::add)
    }

    fun reloadPrograms(participantSlug: String) {
        // The list is emptied and the page set to 0 before the paginator reset, so the first
        // reloaded page is not merged into items fetched under the old filters.
        updateState { copy(programs = emptyList(), page = 0) }
        paginator.reset()
        loadNextItemsIfNeeded()
    }

    fun loadNextItemsIfNeeded() {
        val generalError = uiState.generalErrorMsg
        val programsError = uiState.programsErrorMsg

        // Only page further while no error is shown
        if (generalError.isEmpty() && programsError.isEmpty()) {
            // Paging runs on the IO dispatcher. This is why state updates coming from paginator
            // callbacks go through the locked `updateState`.
            viewModelScope.launch(Dispatchers.IO) {
                paginator.loadNextItems()
            }
        }
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Clears only the program error and then pages without the check in `loadNextItemsIfNeeded`. A
     * `generalErrorMsg` stays set.
     */
    fun refreshPrograms() {
        updateState {
            copy(programsErrorMsg = "")
        }

        viewModelScope.launch(Dispatchers.IO) {
            paginator.loadNextItems()
        }

    }

    /**
     * Each filter takes the first value stored under its key. A null map or a missing key gives
     * false, an empty string or an empty list.
     */
    private fun applyFilters(menuConstants: HashMap<String, ArrayList<String>>?) {
        // The whole value is trimmed, split on commas, and empty parts are dropped:
        // "drama,,comedy" becomes ["drama", "comedy"].
        val genresFilter = menuConstants?.get(FilterKey.GenresKey.key)?.get(0)?.trim()?.splitToSequence(',')
                ?.filter { it.isNotEmpty() }?.toList() ?: arrayListOf()
        // `toBoolean` gives true only for "true", ignoring case; any other text gives false.
        val myChannelFilter = menuConstants?.get(FilterKey.MyChannelsKey.key)?.get(0)?.toBoolean()
                ?: false
        val programTypeFilter = menuConstants?.get(FilterKey.ProgramTypeKey.key)?.get(0) ?: ""
        val priceFilter = menuConstants?.get(FilterKey.PriceModelKey.key)?.get(0) ?: ""
        val minImbdRating = menuConstants?.get(FilterKey.MinImdbKey.key)?.get(0) ?: ""
        val maxImbdRating = menuConstants?.get(FilterKey.MaxImdbKey.key)?.get(0) ?: ""
        val minYearFilter = menuConstants?.get(FilterKey.MinYearKey.key)?.get(0) ?: ""
        val maxYearFilter = menuConstants?.get(FilterKey.MaxYearKey.key)?.get(0) ?: ""
        val countriesFilter =
                menuConstants?.get(FilterKey.CountryKey.key)?.get(0)?.trim()?.splitToSequence(',')
                        ?.filter { it.isNotEmpty() }?.toList()
                        ?: arrayListOf()
        // The sort order is left unchanged here, while `clearFilters` resets it.
        updateState {
            copy(
                    filteredMyChannel = myChannelFilter,
                    filteredCountries = countriesFilter,
                    filteredGenreGroups = genresFilter,
                    filteredProgramType = programTypeFilter,
                    filteredPriceModel = priceFilter,
                    filteredMinImdb = minImbdRating,
                    filteredMaxImdb = maxImbdRating,
                    filteredMinYear = minYearFilter,
                    filteredMaxYear = maxYearFilter
            )
        }
        // If the person is not loaded yet, an empty slug is passed.
        reloadPrograms(uiState.person?.slug ?: "")
    }

    private fun openFilterPane() {
        TvLogger.logInfo("participant tests", "goToFilterPane")
        // The current filters seed the pane, and `applyFilters` is passed as the callback that
        // receives the user's choices.
        navigator.showFilterPane(
                uiState.filteredMyChannel,
                uiState.filteredProgramType,
                uiState.filteredPriceModel,
                uiState.filteredGenreGroups,
                uiState.filteredCountries,
                uiState.filteredMinImdb,
                uiState.filteredMaxImdb,
                uiState.filteredMinYear,
                uiState.filteredMaxYear,
                ::applyFilters
        )
    }

    private fun clearFilters(participantSlug: String) {
        updateState {
            // Resets the order to Order.None as well as every filter, then reloads from the first
            // page.
            copy(
                    orderFilter = Order.None,
                    filteredMyChannel = false,
                    filteredCountries = arrayListOf(),
                    filteredGenreGroups = arrayListOf(),
                    filteredProgramType = "",
                    filteredPriceModel = "",
                    filteredMinImdb = "",
                    filteredMaxImdb = "",
                    filteredMinYear = "",
                    filteredMaxYear = ""
            )
        }
        reloadPrograms(participantSlug)
    }

    private fun onOrderSelected(participantSlug: String, order: Order) {
        updateState { copy(orderFilter = order) }
        reloadPrograms(participantSlug)
        // Runs after the reload so the event reports the order just stored in the state.
        analytics.trackOrderChange(orderBy = uiState.orderFilter)
    }

    /**
     * Used only for the person request. Its message blocks further paging in
     * `loadNextItemsIfNeeded`.
     */
    private fun onLoadError(throwable: Throwable) {
        updateState {
            copy(
                isHeaderLoading = false,
                generalErrorMsg = throwable.localizedMessage.orEmpty()
            )
        }
    }

    /**
     * Called by the paginator with its loading flag, and routed through the locked update.
     */
    private fun setLoading(isLoading: Boolean) {
        updateState { copy(areProgramsLoading = isLoading) }
    }

    private fun onPersonLoaded(participantSlug: String, person: Person) {
        // Only the broadcast action does something; the other person callbacks are no-ops, and the
        // event index is fixed at -1.
        val uiPerson = person.toPersonUi(
            onProviderClick = { _ -> {} },
            eventActionFor = { _ -> {} },
            personEventIndex = { -1 },
            broadcastActionFactory = broadcastActionFactory(),
            upcomingEventsActionFactory = { _, _, _, _, _, _ ->
                {}
            },
            reviewAction = { _ -> {} },
            castActionFor = { _ -> {} }
        )

        val personAnalytics = person.analyticsData

        updateState {
            // The order, clear and filter-pane callbacks are installed only here, bound to this
            // slug, so they do not exist until the person loads.
            copy(
                person = uiPerson,
                onOrderFilterClick = { order -> onOrderSelected(participantSlug, order) },
                clearFilters = { clearFilters(participantSlug) },
                onFilterPaneClick = { openFilterPane() },
                isHeaderLoading = false,
                personAnalyticsData = personAnalytics
            )
        }
    }

    // Вспомогательные функции
    private fun ProgramCard.toUi(): ProgramCard2 =
            toUiProgramCard(
                    isProgramFavourite = { _ -> false },
                    onReviewClickFnc = { _ -> {} },
                    onGenreClickFcn = { _ -> {} },
                    onProgramTypeClickFcn = { _ -> {} },
                    onProgramClickFnc = cardActionFactory(),
                    onProgramFavouriteFnc = { _, _, _ -> {}}
            )

    /**
     * Builds the click action for a card: it opens the program by slug and id, then tracks its
     * title as the primary action.
     */
    private fun cardActionFactory(): (ProgramCard) -> () -> Unit =
            { program ->
                {
                    navigator.openProgram(program.slug, program.id)
                    analytics.trackPrimaryAction(program.title)
                }
            }

    /**
     * Builds the action for a broadcast: it opens it by id, then tracks its title as a secondary
     * action.
     */
    private fun broadcastActionFactory(): (String, String) -> () -> Unit =
            { broadcastId, broadcastTitle ->
                {
                    navigator.openBroadcast(broadcastId)
                    analytics.trackSecondaryAction(broadcastTitle)
                }
            }
}
