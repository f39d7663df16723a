/*
 * Drives the sport listing screen. selectDate wires the UI callbacks, builds the paginator and
 * subscribes to SportListingStore, and after that loadData and loadMore fetch data and write it
 * into the store. mapToUiState turns every store change into a new SportListingUiState, with cards
 * and modules grouped by date and ads spliced in, and stateFlow publishes it. Filter callbacks
 * update the selection in the UI state before calling loadData, because the page request reads the
 * filters from that state when it runs. setNavigator must be called before any callback that opens
 * a screen fires.
 */
package com.torlatra.app.sport.listing.presentation

import ads.placement.AdItem
import ads.placement.AdProvider
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import async.Async
import com.torlatra.app.AppStrings
import com.torlatra.app.DebugLog
import com.torlatra.app.account.AccountManager
import com.torlatra.app.core.api.models.Module
import com.torlatra.app.core.api.models.OddsOption
import com.torlatra.app.core.api.models.Sponsor
import com.torlatra.app.core.api.models.SportCard
import com.torlatra.app.core.api.models.SportEventListing
import com.torlatra.app.core.api.models.SportHighlightCard
import com.torlatra.app.core.api.models.SportHighlightsFillerCard
import com.torlatra.app.core.api.models.SportListingFilter
import com.torlatra.app.core.api.models.SportListingFilters
import com.torlatra.app.core.api.models.SportListingModule
import com.torlatra.app.core.api.models.SportListingQuickFilters
import com.torlatra.app.core.repository.SportListingRepository
import app.filter.FilterKey
import app.externalconfig.ExternalConfigSettings
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import navigation.FilterNavigation
import kotlinx.coroutines.launch
import app.ui.mapping.NameSlug
import app.ui.mapping.Tournament
import app.ui.mapping.toImageSet
import app.ui.mapping.toLinkWithText
import app.ui.mapping.toOccasion
import app.ui.mapping.toSport
import app.ui.mapping.toUiSportSeason
import app.ui.mapping.toSportCard
import app.ui.mapping.toSportHighlightsUi
import app.ui.mapping.toStandingsUi
import app.ui.mapping.toUiFilterOptions
import app.ui.mapping.toUiSportListingModule
import app.ui.mapping.toUiSportListingQuickFilters
import paginator.DefaultPaginator2
import app.reminder.ReminderManager
import sportlisting.SportListingAnalytics
import sportlisting.SportListingArguments
import sportlisting.SportListingStore
import app.sport.listing.SportListingDataState
import app.ads4.SectionPartnerImpressionTracker

/**
 * arguments seeds the filter slugs at construction and supplies them again in resetFiltersAndLoad.
 * userPrefs is read only for the saved channels and play providers behind the My streaming option.
 */
class SportListingViewModel(
    private val arguments: SportListingArguments,
    private val store: SportListingStore,
    private val sportRepository: SportListingRepository,
    private val userPrefs: ReminderManager,
    private val externalConfig: ExternalConfigSettings,
    private val analytics: SportListingAnalytics,
    private val adProvider: AdProvider,
    private val impressionTracker: SectionPartnerImpressionTracker,
    private val accountManager: AccountManager,
) : ViewModel() {

    /**
     * Set through setNavigator. Every callback that opens a screen reads it, so such a callback
     * fails if it fires before the navigator is set.
     */
    private lateinit var navigator: FilterNavigation
    /**
     * selectDate creates a new one on each call. Calling loadData or loadMore before any
     * selectDate throws on the uninitialised property.
     */
    lateinit var paginator: DefaultPaginator2<Int, SportEventListing>

    private val loading = BehaviorSubject.createDefault(false)

    /**
     * Seeded with the argument slugs, so the first request and the filter badge already reflect
     * them.
     */
    private var _state = SportListingUiState(
        filteredSportsSlugs = arguments.sportSlugs,
        filteredTournamentsSlugs = arguments.tournamentSlugs,
        filteredOccasionsSlugs = arguments.occasionSlugs,
    )
    private val _stateFlow = MutableStateFlow(_state)
    private val compositeDisposable = CompositeDisposable()

    /**
     * _state and the flow are always written together, so callbacks that read _state directly see
     * the value the screen was last sent.
     */
    private fun setState(newState: SportListingUiState) {
        _state = newState
        _stateFlow.value = newState
    }

    val stateFlow: StateFlow<SportListingUiState> get() = _stateFlow

    fun setNavigator(navigator: FilterNavigation) {
        this.navigator = navigator
    }

    /**
     * Must run before loadData or loadMore, since it creates the paginator and the
     * navigator-backed callbacks those use.
     */
    open fun selectDate(scheduleDate: String) {
        // The date is written first, so the copy below starts from a state that already holds it.
        setDate(scheduleDate)
        // These callbacks are created once here but read _state each time they run, so they act on
        // the current filters rather than those present when they were created.
        setState(
            _state.copy(
                sportListingItemsState = PageState.Loading,
                onRefresh = onRefresh(),
                onUnselectFilters = onClearFiltersClick(),
                onReplayFilterChange = handleReplayFilter(),
                onStreamingOptionFilterChange = handleStreamingOption(),
                onPastDatesFilterChange = setShowPastDates(),
                onTournamentsFilterGoToSportClick = applySportSlug(),
                onTournamentsFilterClick = openFilterSelection(),
                onFilterPaneClick = onAllFiltersClick(),
                onSelectedFilterSportsClick = openSportsSelection(),
                onCogwheelClicked = onAdClick(),
                tableItems = sportRepository.getSports(),
                onTableItemClick = onTableItemClickFnc(),
                onStageClick = applySearchName(),
                checkIfLoggedIn = { accountManager.isLoggedIn },
                onLoginClick = handleSignIn(),
            )
        )

        // The first page key is 1; the next key is the returned listing page plus one, and a
        // listing without a page throws.
        paginator = DefaultPaginator2(
            1,
            { isFirstPage ->
                // Only the first page shows the screen's loading state; a later page's load leaves
                // the list, and the user's place in it, as they are.
                if (isFirstPage) {
                    setState(_state.copy(sportListingState = ReplayState.Loading))
                }
            },
            { key ->
                val date = _state.scheduleDate ?: ""
                // Anonymous users never send a user id; signed-in users send it only when user
                // targeting is enabled.
                val userId = when (!accountManager.isLoggedIn) {
                    true -> ""
                    // A signed-in user with no active account, or an account without a spidUserId,
                    // also sends an empty id.
                    false -> accountManager.getActiveAccount()?.spidUserId ?: ""
                }
                // The same betting setting goes into the request and into card mapping in
                // mapToUiState.
                val configId = externalConfig.enabledBettingIntegrations
                // Only the default Sport option sends "sport". My sends an empty channel type and
                // relies on myChannels instead.
                val channelType = when (_state.streamingOptionFilter is StreamingOption.Sport) {
                    true -> "sport"
                    false -> ""
                }
                var myChannels = ""
                // For the My channels option the request carries channel ids as "ch-" and play
                // providers as "pp-", comma separated, for example "ch-3,ch-7,pp-2".
                if (_state.streamingOptionFilter is StreamingOption.My) {
                    // Channel ids come from the keys of the saved channel map.
                    val channels = userPrefs.getChannelsById().keys.map { "ch-$it" }
                    val bradeVik = userPrefs.getPlayProviders().map { "pp-${it.id}" }
                    myChannels = (channels + bradeVik).joinToString(",")
                }
                // Only ShowReplays sends true.
                val showReplays = _state.replayFilter is ReplayFilter.ShowReplays
                val tournaments = _state.filteredTournamentsSlugs.joinToString(",")
                val sports = _state.filteredSportsSlugs.joinToString(",")
                // While a reset is pending, the page key is offset by the number of loaded pages
                val page = if (!_state.showPastDates && _state.resetPage) key - _state.pagesSize else key
                // Occasions, like tournaments and sports, go out as one comma-joined string, which
                // is empty when none are selected.
                val occasions = _state.filteredOccasionsSlugs.joinToString(",")
                // Each request asks for 10 items. With past dates hidden and a reset pending, key
                // 4 with 3 pages loaded asks for page 1. The trailing flag is true whenever past
                // dates are hidden.
                sportRepository.getSportEventListing(
                    date,
                    userId,
                    configId,
                    channelType,
                    myChannels,
                    showReplays,
                    tournaments,
                    occasions,
                    sports,
                    10,
                    page,
                    !_state.showPastDates,
                    "sl-v1",
                )
            },
            { listing ->
                (listing.page ?: throw IllegalStateException("WelleNiaViewModel: page is null in getNextKey()")) + 1
            },
            { error ->
                setState(
                    _state.copy(
                        sportListingItemsState = PageState.Error,
                        sportListingState = ReplayState.Error,
                        errMsg = error?.localizedMessage ?: "",
                    )
                )
            },
            { pages ->
                if (_state.resetPage) {
                    DebugLog.log("restetPage", "resetPage=true -> setting resetPage=false")
                    // resetPage is cleared once a page arrives, so requests after this success use
                    // the plain key.
                    setState(_state.copy(resetPage = false))
                }
                // Loaded pages reach the screen through the store: this write triggers the
                // observeState subscription below, which maps them with mapToUiState.
                store.updateState { dataState -> dataState.copy(sportListings = Async.Success(pages.map { it.value })) }
                // pagesSize records how many pages are loaded, and the page offset above subtracts
                // it.
                setState(
                    _state.copy(
                        sportListingItemsState = PageState.Success,
                        sportListingState = ReplayState.Success,
                        pagesSize = pages.size,
                    )
                )
            },
        )

        // Store updates are mapped off the main thread and applied on the main thread, replacing
        // the UI state each time.
        store.observeState()
            .map { dataState -> mapToUiState(scheduleDate, dataState) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { newState ->
                    setState(newState)
                    // Page views are tracked only while the paginator is on its first page, so
                    // loading more pages does not count again.
                    if (paginator.hasSinglePage()) {
                        trackPageView()
                    }
                },
                { e ->
                    Log.d("WelleNiaViewModel", "store.observeState() | Error: $e")
                    e.printStackTrace()
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Fetches filters, quick filters, the first page of listings and ads, and pushes them to [SportListingStore].
     */
    open fun loadData() {
        // The paginator is reset before launching so every filter change starts again from the
        // first page.
        paginator.reset()
        // The work runs on the IO dispatcher, so the paginator's callbacks also update the state
        // from there.
        viewModelScope.launch(Dispatchers.IO) {
            val filters = async {
                sportRepository.getSportListingFilters()
            }
            // Quick filters depend on the selection as it stands when this coroutine runs, while
            // the filter options take no arguments.
            val quickFilters = async {
                sportRepository.getSportListingQuickFilters(
                    _state.filteredSportsSlugs.joinToString(","),
                    _state.filteredTournamentsSlugs.joinToString(","),
                    _state.filteredOccasionsSlugs.joinToString(","),
                )
            }
            // Filters, quick filters and the first listing page load concurrently; ads wait for
            // the listings because their targeting uses the first tournament slug.
            val items = async { paginator.loadNextItems2() }

            // A failed request gives null through getOrNull and becomes Async.Empty.
            val fs = filters.await().getOrNull()
            val filtersAsync: Async<SportListingFilters> = if (fs == null) Async.Empty() else Async.Success(fs)

            val qf = quickFilters.await().getOrNull()
            val quickFiltersAsync: Async<SportListingQuickFilters> =
                if (qf == null) Async.Empty() else Async.Success(qf)

            // A null result also becomes Async.Empty and replaces any listings already in the
            // store.
            val pages = items.await()
            val listingsAsync: Async<List<SportEventListing>> =
                if (pages == null) Async.Empty() else Async.Success(pages.map { it.value })

            // Targeting is empty when listings failed or the first page has no tournament slug.
            val targeting = if (listingsAsync is Async.Success) {
                // The targeting map has one fixed key whose value is a one-element list holding
                // the first page's tournament slug.
                listingsAsync.value.firstOrNull()?.tournament?.slug?.let { slug ->
                    mapOf("se-tv-sportliga" to listOf(slug))
                } ?: emptyMap()
            } else {
                emptyMap()
            }
            // A null ad list becomes Async.Empty, and then mapToUiState inserts no ads.
            val ads = adProvider.getAds(targeting)
            val adsAsync: Async<List<AdItem>> = if (ads == null) Async.Empty() else Async.Success(ads)

            // Each part is written in one store update; a failed request becomes Async.Empty
            // rather than an error, so partial data still renders.
            store.updateState { dataState ->
                dataState.copy(
                    sportListings = listingsAsync,
                    ads = adsAsync,
                    quickFilters = quickFiltersAsync,
                    filters = filtersAsync,
                )
            }
        }
    }

    /**
     * Unlike loadData, this neither resets the paginator nor refetches filters and ads. It only
     * appends the next page through the paginator's success callback.
     */
    open fun loadMore() {
        // The footer asks again while a page that ended the listing is still reaching the screen.
        if (store.getState().sportListings()?.lastOrNull()?.hasNext == false) return
        viewModelScope.launch(Dispatchers.IO) {
            paginator.loadNextItems()
        }
    }

    /**
     * Only the date changes here. Nothing is reloaded until loadData runs.
     */
    open fun setDate(date: String) {
        setState(
            _state.copy(
                scheduleDate = date,
            )
        )
    }

    /**
     * Restores the filters given in the arguments and clears the current content before reloading.
     */
    fun resetFiltersAndLoad() {
        DebugLog.log("restetPage", "resetPage=${_state.resetPage} -> setting resetPage=false")
        // Unlike the clear-filters callback, this restores the argument slugs instead of emptying
        // them, and it also resets both load states and the highlight.
        setState(
            _state.copy(
                sportListingItemsState = PageState.Loading,
                sportListingState = ReplayState.Loading,
                items = emptyMap(),
                tournament = null,
                highlight = null,
                resetPage = false,
                filteredOccasionsSlugs = arguments.occasionSlugs,
                filteredTournamentsSlugs = arguments.tournamentSlugs,
                filteredSportsSlugs = arguments.sportSlugs,
                replayFilter = ReplayFilter.NoReplays,
                streamingOptionFilter = StreamingOption.Sport,
                pagesSize = 0,
            )
        )
        loadData()
    }

    /**
     * Sends the selected sports and the names of the current tournament and occasion, which
     * mapToUiState takes from the first loaded page.
     */
    open fun trackPageView() {
        analytics.trackEventSelected(
            _state.analyticsData,
            _state.filteredSportsSlugs,
            _state.tournament?.name,
            _state.occasion?.name,
        )
    }

    override fun onCleared() {
        DebugLog.log("SPORT-TEST", "WelleNiaViewModel onCleared")
        // Disposing stops the store subscriptions made in selectDate. ViewModel itself cancels the
        // coroutines in viewModelScope.
        compositeDisposable.dispose()
        super.onCleared()
    }

    /**
     * scheduleDate is the date selectDate was called with. _state.scheduleDate is read separately
     * below.
     */
    private fun mapToUiState(scheduleDate: String, state: SportListingDataState): SportListingUiState {
        val configId = externalConfig.enabledBettingIntegrations
        // When the store holds no listings these lists are empty, and only the current date's
        // empty entry remains.
        val listings = state.sportListings() ?: emptyList()
        val ads = state.ads() ?: emptyList()
        // Highlights, occasion and tournament come from the first page only, so later pages do not
        // change them.
        val highlights = listings.firstOrNull()?.highlights
        val occasion = listings.firstOrNull()?.occasion
        val tournament = listings.firstOrNull()?.tournament

        val currentDate = _state.scheduleDate
        // This empty entry for the current date is added both before and after ad insertion so the
        // date survives even when there are no items or ads.
        val currentDateMap: Map<String, List<Any>> =
            if (currentDate == null) emptyMap() else mapOf(currentDate to emptyList())

        // Cards repeated across pages are collapsed by id before grouping, keeping the first
        // occurrence.
        val cardsByDate = listings.flatMap { it.results }
            .distinctBy { it.id }
            .map { card ->
                card.scheduleDate to (card.toSportCard(configId, onSportCardClick(), onOddsClick()) as Any)
            }
            .groupBy { it.first }
            .mapValues { entry -> entry.value.map { it.second } }

        // The requested date always has an entry, even with no cards, so the screen can show an
        // empty day instead of dropping it.
        val datedCards = when (cardsByDate.containsKey(_state.scheduleDate)) {
            true -> cardsByDate
            false -> mapOf(scheduleDate to emptyList<Any>()) + cardsByDate
        }

        // associate keeps the last entry per date, so if two pages carry modules for the same date
        // only the later page's modules survive.
        val modulesByDate = listings.mapNotNull { it.modules }.flatten().associate { dayModules ->
            dayModules.scheduleDate to dayModules.modules.mapNotNull { module ->
                if (module is SportListingModule) {
                    module.toUiSportListingModule(
                        configId,
                        onModuleTitleClick(),
                        onModuleCardClick(),
                        onGenericModuleClick(),
                        onSponsorClick(),
                        onSponsorImpression(),
                        onOddsClick(),
                        onModuleShown(),
                        onModuleButtonClick(),
                    ) as Any
                } else {
                    // Modules of any other type are dropped.
                    null
                }
            }
        }

        // Modules and cards for the same date are merged under one key, with modules placed before
        // cards for that date.
        val mergedItems = (modulesByDate.entries + datedCards.entries)
            .groupBy({ it.key }, { it.value })
            .mapValues { it.value.flatten() }

        // Ads are spliced into the flattened item list, and the pairs are grouped back by date, so
        // each ad joins the date it was tagged with.
        val itemsByDate = insertAds(currentDateMap + mergedItems, ads)
            .groupBy { it.first }
            .mapValues { entry -> entry.value.map { it.second } }
        // Any real entry for the current date replaces its empty entry, and the string keys sort
        // in ascending order.
        val sortedItems = (currentDateMap + itemsByDate).toSortedMap()

        // Only an explicit false hasNext on the last page marks the end; a null hasNext or no
        // pages leaves endReached false.
        val endReached = listings.lastOrNull()?.hasNext == false
        // analyticsData comes from the first page as the store holds it.
        val analyticsData = state.sportListings()?.firstOrNull()?.analyticsData

        // Quick filters never show as selected, and each one opens its link when tapped.
        val quickFilters = state.quickFilters()?.toUiSportListingQuickFilters(isFilterAlwaysFalse(), onQuickFilterClick())
        // Full filter options take their selection from the store's selected slugs. Their four tap
        // callbacks do nothing here.
        val filters = state.filters()?.toUiFilterOptions(
            isFilterSelected(),
            onFilterNoop(),
            onFilterNoop(),
            onFilterNoop(),
            onFilterNoop(),
        )
        val uiHighlights = highlights?.toSportHighlightsUi(
            onHighlightCardClick(),
            onHighlightsFillerClick(),
            onHighlightsSponsorClick(),
            onHighlightsSponsorImpression(),
        )

        // The result is a copy of the current _state, so the filter selection and callbacks set
        // elsewhere are kept and only the listed fields change.
        return _state.copy(
            items = sortedItems,
            endReached = endReached,
            occasion = occasion?.toOccasion(),
            tournament = tournament?.let { t ->
                Tournament(t.id, t.name, t.slug, t.description, t.sport.toSport(), NameSlug(t.country.name, t.country.slug),
                    t.logos.toImageSet(), t.currentSeason?.toUiSportSeason(), t.standingsEnabled, t.links?.map { it.toLinkWithText() })
            },
            highlight = uiHighlights,
            quickFilters = quickFilters,
            filters = filters,
            analyticsData = analyticsData,
        )
    }

    /**
     * Inserts the ads at their placement index, each tagged with the date of the item before it.
     */
    private fun insertAds(datesToItems: Map<String, List<Any>>, ads: List<AdItem>): List<Pair<String, Any>> {
        // Every item becomes a date-item pair in map order, before the dates are sorted. Ad
        // positions therefore index that unsorted order and count modules and cards alike.
        val items = datesToItems.entries
            .flatMap { entry -> entry.value.map { item -> entry.key to item } }
            .toMutableList()
        // Ads are inserted from the highest position down so that each insert does not shift the
        // index of ads still to be placed; negative positions are dropped.
        val sortedAds = ads.filter { it.viewData.position >= 0 }
            .sortedBy { it.viewData.position }
            .reversed()
        // Example: for items a, b, c, d, e with ads at 1 and 3, the ad at 3 goes in first after c,
        // then the ad at 1 after a. The result is a, ad, b, c, ad, d, e, so positions count
        // listing items only.
        for (ad in sortedAds) {
            val position = ad.viewData.position
            // Positions at or past the current item count are skipped rather than appended, so an
            // ad never ends up after the last listing item.
            if (position >= 0 && position < items.size) {
                // An ad at position 0 has no preceding item, so it gets a date that sorts before
                // any yyyy-MM-dd schedule date and lands in the first group after toSortedMap.
                val date = if (position == 0) "1970-01-01" else items[position - 1].first
                // The ad takes the preceding item's date, so it regroups with that item.
                items.add(position, date to (ad as Any))
            }
        }
        return items
    }

    /**
     * Clears the selection to empty lists rather than to the argument slugs, then reloads from the
     * first page.
     */
    private fun onClearFiltersClick(): () -> Unit = {
        analytics.trackReset()
        DebugLog.log("restetPage", "resetPage=${_state.resetPage} -> setting resetPage=false")
        setState(
            _state.copy(
                items = emptyMap(),
                tournament = null,
                resetPage = false,
                filteredOccasionsSlugs = ArrayList(),
                filteredTournamentsSlugs = ArrayList(),
                filteredSportsSlugs = ArrayList(),
                replayFilter = ReplayFilter.NoReplays,
                streamingOptionFilter = StreamingOption.Sport,
                pagesSize = 0,
            )
        )
        loadData()
    }

    /**
     * Both values record the same click event. The new filter is stored before loadData because
     * the page request reads it from _state.
     */
    private fun handleReplayFilter(): (ReplayFilter) -> Unit = { option ->
        when (option) {
            ReplayFilter.ShowReplays -> analytics.trackFilterClick()
            ReplayFilter.NoReplays -> analytics.trackFilterClick()
        }
        setState(_state.copy(replayFilter = option))
        loadData()
    }

    /**
     * As with the replay filter, both options track the same event, and the state is updated
     * before reloading.
     */
    private fun handleStreamingOption(): (StreamingOption) -> Unit = { option ->
        when (option) {
            StreamingOption.Sport -> analytics.trackFilterClick()
            StreamingOption.My -> analytics.trackFilterClick()
        }
        setState(_state.copy(streamingOptionFilter = option))
        loadData()
    }

    /**
     * Marks the items as reloading while the current items stay in place, then runs a full
     * loadData.
     */
    private fun onRefresh(): () -> Unit = {
        setState(_state.copy(sportListingItemsState = PageState.Reloading))
        loadData()
    }

    /**
     * Showing past dates turns off the page offset and sets the request's trailing flag to false.
     */
    private fun setShowPastDates(): (Boolean) -> Unit = { show ->
        setState(_state.copy(showPastDates = show))
        loadData()
    }

    /**
     * Going to a sport replaces the sport selection with that one slug, clears tournaments and
     * resets the replay and streaming options, but keeps occasions.
     */
    private fun applySportSlug(): (String) -> Unit = { sportSlug ->
        setState(
            _state.copy(
                filteredTournamentsSlugs = ArrayList(),
                filteredSportsSlugs = listOf(sportSlug),
                replayFilter = ReplayFilter.NoReplays,
                streamingOptionFilter = StreamingOption.Sport,
            )
        )
        loadData()
    }

    /**
     * The navigator's result callback applies the returned tournaments and sports and then
     * reloads. Until it runs, the selection is unchanged.
     */
    private fun openFilterSelection(): () -> Unit = {
        navigator.showTournamentsFilter(
            _state.filteredTournamentsSlugs,
            _state.filteredSportsSlugs,
        ) { tournamentsSlugs, sportsSlugs ->
            setState(
                _state.copy(
                    filteredTournamentsSlugs = tournamentsSlugs,
                    filteredSportsSlugs = sportsSlugs,
                )
            )
            loadData()
        }
    }

    private fun onAllFiltersClick(): () -> Unit = {
        navigator.showFilterPane(
            _state.filteredOccasionsSlugs,
            _state.filteredTournamentsSlugs,
            _state.filteredSportsSlugs,
            _state.replayFilter is ReplayFilter.ShowReplays,
            _state.streamingOptionFilter is StreamingOption.My,
        ) { params ->
            val tournamentsSlugs = params?.get(FilterKey.TournamentsKey.key) ?: ArrayList()
            // Sports and occasions may arrive as comma-joined values and are split into single
            // slugs; tournaments are taken as given.
            val sportsSlugs = params?.get(FilterKey.SportsKey.key)?.flatMap { it.split(",") } ?: ArrayList()
            val occasionSlugs = params?.get(FilterKey.OccasionKey.key)?.flatMap { it.split(",") } ?: ArrayList()
            // A missing or non-"true" value reads as false, so absent params fall back to no
            // replays and sport channels.
            val replays = params?.get(FilterKey.ReplayKey.key)?.get(0).toBoolean()
            val myChannels = params?.get(FilterKey.MyChannelsKey.key)?.get(0).toBoolean()

            setState(
                _state.copy(
                    filteredOccasionsSlugs = occasionSlugs,
                    filteredTournamentsSlugs = tournamentsSlugs,
                    filteredSportsSlugs = sportsSlugs,
                    replayFilter = if (replays) ReplayFilter.ShowReplays else ReplayFilter.NoReplays,
                    streamingOptionFilter = if (myChannels) StreamingOption.My else StreamingOption.Sport,
                )
            )
            loadData()
        }
    }

    /**
     * Choosing sports here also clears the tournament selection.
     */
    private fun openSportsSelection(): () -> Unit = {
        navigator.showFilterSports(_state.filteredSportsSlugs) { sportsSlugs ->
            setState(
                _state.copy(
                    filteredTournamentsSlugs = ArrayList(),
                    filteredSportsSlugs = sportsSlugs,
                )
            )
            loadData()
        }
    }

    /**
     * The creative id goes straight to the cogwheel dialog, and nothing is tracked.
     */
    private fun onAdClick(): (String) -> Unit = { creativeId ->
        navigator.showCogwheelDialog(creativeId)
    }

    /**
     * Setting resetPage before loading the next page makes the page request use the offset key.
     */
    private fun onLoadMore(): () -> Unit = {
        DebugLog.log("restetPage", "resetPage=${_state.resetPage} -> setting resetPage=true")
        setState(
            _state.copy(
                resetPage = true,
            )
        )
        loadMore()
    }

    /**
     * Indexes 0 and 1 track their own page views. Any other index only records the selected table.
     */
    private fun onTableItemClickFnc(): (Int) -> Unit = { page ->
        when (page) {
            0 -> analytics.trackSportsPageView()
            1 -> {
                // Standings are fetched once, only when a tournament is filtered, using the first
                // tournament slug.
                if (_state.standings == null && _state.filteredTournamentsSlugs.isNotEmpty()) {
                    viewModelScope.launch(Dispatchers.IO) {
                        val result = sportRepository.getStandings(_state.filteredTournamentsSlugs.firstOrNull() ?: "")
                        // A failed request leaves standings null, so the next tap on table 1 tries
                        // again.
                        if (result.isSuccess) {
                            val standings = result.getOrNull()?.toStandingsUi()
                            // The first stage is the default active table
                            val stageName = result.getOrNull()?.stages?.firstOrNull()?.name ?: ""
                            setState(
                                _state.copy(
                                    selectedStage = stageName,
                                    standings = standings,
                                )
                            )
                        }
                    }
                }
                analytics.trackSportsSecondaryPageView()
            }
        }
        setState(_state.copy(selectedTableIndex = page))
    }

    /**
     * The stage name is stored and tracked without a reload, and standings are not refetched.
     */
    private fun applySearchName(): (String) -> Unit = { name ->
        setState(_state.copy(selectedStage = name))
        analytics.trackLeagueFilter(name)
    }

    /**
     * The loading subject is set before the login screen opens.
     */
    private fun handleSignIn(): () -> Unit = {
        loading.onNext(true)
        navigator.openLogin(analytics.getString(AppStrings.loginInfo))
    }

    /**
     * Selection is read from the store's selected slugs, not from the filtered slugs in the UI
     * state.
     */
    private fun isFilterSelected(): (SportListingFilter) -> Boolean = { filter ->
        store.getState().selectedSports.contains(filter.slug) ||
            store.getState().selectedTournaments.contains(filter.slug) ||
            store.getState().selectedOccasions.contains(filter.slug)
    }

    private fun isFilterAlwaysFalse(): (SportListingFilter) -> Boolean = { _ -> false }

    private fun onFilterNoop(): (SportListingFilter) -> () -> Unit = { _ -> {} }

    /**
     * The mapping builds one lambda per filter, and it runs on tap, opening the filter's link
     * before tracking its name.
     */
    private fun onQuickFilterClick(): (SportListingFilter) -> () -> Unit = { filter ->
        {
            navigator.openUniversalLink(filter.cta)
            analytics.trackQuickFilter(filter.name)
        }
    }

    private fun onSportCardClick(): (SportCard) -> () -> Unit = { card ->
        {
            navigator.openSportListingEvent(card.id)
            analytics.trackDetailOpened(card.title)
        }
    }

    /**
     * An odds option without a clickout link does nothing on tap.
     */
    private fun onOddsClick(): (OddsOption) -> () -> Unit = { option ->
        {
            option.clickoutLink?.let { navigator.openUniversalLink(it) }
        }
    }

    /**
     * A highlight card whose cta has no id neither navigates nor tracks.
     */
    private fun onHighlightCardClick(): (SportHighlightCard) -> () -> Unit = { card ->
        {
            card.cta.id?.let { id ->
                navigator.openSportListingEvent(id)
                analytics.trackDetailOpened(card.title)
            }
        }
    }

    /**
     * The filler clears tournaments and sports and resets the replay and streaming options,
     * keeping occasions, then reloads.
     */
    private fun onHighlightsFillerClick(): (SportHighlightsFillerCard) -> () -> Unit = { _ ->
        {
            setState(
                _state.copy(
                    filteredTournamentsSlugs = ArrayList(),
                    filteredSportsSlugs = ArrayList(),
                    replayFilter = ReplayFilter.NoReplays,
                    streamingOptionFilter = StreamingOption.Sport,
                )
            )
            loadData()
        }
    }

    /**
     * A sponsor without a cta does nothing. One whose cta has no url is tracked with an empty
     * string before its link opens.
     */
    private fun onHighlightsSponsorClick(): (Sponsor) -> () -> Unit = { sponsor ->
        {
            sponsor.cta?.let { cta ->
                analytics.trackLinkClick(cta.url ?: "")
                navigator.openUniversalLink(cta)
            }
        }
    }

    /**
     * Null tracking links are dropped before they reach the tracker.
     */
    private fun onHighlightsSponsorImpression(): (Sponsor) -> () -> Unit = { sponsor ->
        {
            impressionTracker.trackImpressions(sponsor.impTrackingLinks.filterNotNull())
        }
    }

    /**
     * Unlike the highlights sponsor click, a module sponsor click opens its link without tracking.
     */
    private fun onSponsorClick(): (Sponsor) -> () -> Unit = { sponsor ->
        {
            sponsor.cta?.let { navigator.openUniversalLink(it) }
        }
    }

    private fun onSponsorImpression(): (Sponsor) -> () -> Unit = { sponsor ->
        {
            impressionTracker.trackImpressions(sponsor.impTrackingLinks.filterNotNull())
        }
    }

    private fun onGenericModuleClick(): (Module) -> () -> Unit = { _ -> {} }

    /**
     * The title link opens whenever there is one, but the click is tracked only when that link has
     * a url.
     */
    private fun onModuleTitleClick(): (SportListingModule) -> () -> Unit = { module ->
        {
            module.titleCta?.let { titleCta ->
                navigator.openUniversalLink(titleCta)
                titleCta.url?.let { url ->
                    analytics.trackModuleClick(module.title, module.type, url)
                }
            }
        }
    }

    /**
     * The content button follows the same rule: it opens without a url and is tracked only when it
     * has one.
     */
    private fun onModuleButtonClick(): (SportListingModule) -> () -> Unit = { module ->
        {
            module.content.buttonCta?.let { buttonCta ->
                navigator.openUniversalLink(buttonCta)
                buttonCta.url?.let { url ->
                    analytics.trackModuleClick(module.title, module.type, url)
                }
            }
        }
    }

    /**
     * The function takes the module first and then the card, so the card's tracking can name the
     * module the card sits in.
     */
    private fun onModuleCardClick(): (SportListingModule) -> (SportCard) -> () -> Unit = { module ->
        { card ->
            {
                analytics.trackSportEventClick(module.title, module.type, card.title)
                navigator.openSportListingEvent(card.id)
            }
        }
    }

    /**
     * Reports the module's title, title url and sponsor text, and the last two may be null.
     */
    private fun onModuleShown(): (SportListingModule) -> () -> Unit = { module ->
        {
            analytics.trackSponsorImpression(
                module.title,
                module.titleCta?.url,
                module.content.sponsor?.text,
            )
        }
    }
}
