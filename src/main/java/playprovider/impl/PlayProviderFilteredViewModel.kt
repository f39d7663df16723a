/*
 * Drives the filtered program list of one play provider. initialize copies the filters from the
 * arguments into the UI state, builds the paginator whose requests read those filters back, and
 * subscribes to the store. Pages go into the store, and each store emission is turned into cards
 * and written to the UI state on the main thread. load starts paging over, loadMore asks for the
 * next page, and refresh re-reads the arguments before loading; card clicks go to navigator and to
 * analytics.
 */
package playprovider.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.details.model.DetailsContent
import app.details.model.DetailsStateHolder
import app.details.model.PlayProviderListener
import app.details.model.ProgramClickListener
import app.ui.mapping.UiProgramCardMapper
import com.torlatra.app.TvLogger
import com.torlatra.app.core.api.models.ProgramCard
import com.torlatra.app.core.api.models.ProgramListing
import com.torlatra.app.core.api.models.ProgramReview
import com.torlatra.app.core.repository.ProgramListingRepository
import async.Async
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import paginator.DefaultPaginator2
import playstart.PlayProviderFilteredItemsState
import playstart.PlayProviderFilteredState

/**
 * Two states run side by side: store holds the raw listings, and stateFlow holds filters, statuses
 * and cards. Listings reach stateFlow only through the store subscription made in initialize, so a
 * store that delays or filters its emissions delays the cards as well.
 */
class PlayProviderFilteredViewModel(private val repository: ProgramListingRepository,
    private val store: DetailsStateHolder,
    private val analytics: PlayProviderListener,
    private val arguments: DetailsContent
): ViewModel() {

    /**
     * initialize and the loading methods never read this; only card clicks do, and an unset value
     * throws UninitializedPropertyAccessException there.
     */
    lateinit var navigator: ProgramClickListener

    /**
     * Holds only the store subscriptions from initialize; clear disposes them and leaves the
     * container reusable.
     */
    private val disposables = CompositeDisposable()

    /**
     * The private copy is what every state.copy() call builds on. setState keeps it and stateFlow
     * equal, so updates should always go through setState.
     */
    private var state: PlayProviderFilteredUiState = PlayProviderFilteredUiState()
    /**
     * Collectors get each value setState writes, but MutableStateFlow skips a value equal to the
     * current one, so a copy that changes no field emits nothing. The page requests also read
     * their filters from here.
     */
    val stateFlow: MutableStateFlow<PlayProviderFilteredUiState> = MutableStateFlow(state)

    /**
     * Keyed by Int offsets starting at 0, with one ProgramListing per page; each initialize call
     * replaces it.
     */
    lateinit var paginator: DefaultPaginator2<Int, ProgramListing>

    /**
     * Page requests read every filter from stateFlow.value when the request runs, not when
     * initialize ran, while the provider id is fixed here. getNextKey returns offset plus
     * PAGE_SIZE and sets endReached when a page holds fewer programs than its limit: offset 20,
     * limit 10 and 4 programs give key 30 and endReached true. onError stores the message, or an
     * empty string, with the Error status; onSuccess puts the listings into the store and sets
     * Content, Success and pagesSize to the number of listings.
     */
    fun initialize(playProviderId: Int, playProviderName: String) {
        arguments.reset()
        // These filter fields must be set before the first load, because the paginator's requests
        // read them from stateFlow.value.
        setState(
            state.copy(
                playProviderFilteredState = PlayProviderFilteredState.Loading,
                filteredProgramType = arguments.description,
                filteredGenreGroups = arguments.title,
                filteredPriceModel = arguments.programId,
                filteredCountry = arguments.subtitle,
                filteredOrderBy = arguments.imageUrl,
                filteredMyChannels = arguments.isAvailable,
                filteredMinImdb = arguments.slug,
                filteredMaxImdb = arguments.id,
                filteredMinYear = arguments.providerName,
                filteredMaxYear = arguments.channel
            )
        )
        // The paginator is created only here. Calling load, loadMore or refresh before initialize
        // throws UninitializedPropertyAccessException on the lateinit property.
        paginator = DefaultPaginator2(
            initialKey = 0,
            onLoadUpdated = { loading -> onLoadingChanged(loading) },
            onRequest = { key ->
                repository.getProgramListing(
                    stateFlow.value.filteredOrderBy,
                    stateFlow.value.filteredProgramType,
                    stateFlow.value.filteredGenreGroups,
                    stateFlow.value.filteredGenreGroups,
                    stateFlow.value.filteredMinYear,
                    stateFlow.value.filteredMaxYear,
                    stateFlow.value.filteredMinImdb,
                    stateFlow.value.filteredMaxImdb,
                    stateFlow.value.filteredPriceModel,
                    stateFlow.value.filteredMyChannels,
                    stateFlow.value.filteredCountry,
                    PAGE_SIZE,
                    key,
                    playProviderId.toString()
                )
            },

            getNextKey = { listing ->
                setState(
                    state.copy(
                        endReached = listing.limit > listing.programs.size
                    )
                )
                listing.offset + PAGE_SIZE
            },
            onError = { error ->
                setState(
                    state.copy(
                        errMsg = error?.localizedMessage ?: "",
                        playProviderFilteredState = PlayProviderFilteredState.Error,
                    ),
                )
            },
            onSuccess = { listings ->
                if (state.resetPage)
                    setState(state.copy(resetPage = false))

                store.updateState {
                    // The store receives every page the callback delivers, not only the newest
                    // one.
                    copy(programListings = Async.Success(listings.map { it.value }))
                }

                setState(
                    state.copy(
                        playProviderFilteredState = PlayProviderFilteredState.Content,
                        playProviderFilteredItemsState = PlayProviderFilteredItemsState.Success,
                        pagesSize = listings.size
                    )
                )

                if (listings.size == 1) {
                    // This is reported only when the callback holds exactly one listing.
                    analytics.onPlayProvider(
                        playProviderId.toString(),
                        playProviderName,
                        listings[0].value.analyticsData
                    )
                }
            }
        )

        // The UI state is built on the io scheduler and applied on the main thread. The mapping
        // starts from the view model's state at the moment each item arrives.
        val disposable = store.observeState()
            .map { dataState -> state.buildUiState(dataState) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ value ->
                setState(value)
            }, {
                // Errors are dropped. In Rx an error ends the stream, so no later store updates
                // reach the UI.
                ignoreError(it)
            })

        // The subscription is disposed in onCleared. Each call to initialize adds another
        // subscription.
        disposable.addTo(disposables)
    }

    /**
     * Runs on Dispatchers.IO in viewModelScope, so it is cancelled when the view model is cleared;
     * its result reaches stateFlow only through the store subscription made in initialize.
     */
    fun load() {
        // Resetting first makes the fetch start again from offset 0.
        paginator.reset()
        viewModelScope.launch(Dispatchers.IO) {
            // async followed at once by await waits for the fetch inside this coroutine, so the
            // store update below never runs before the page arrives.
            val listings = async { paginator.fetchPageItems() }.await()
            // A null result is published as Loading rather than as an empty Success.
            store.updateState { copy(programListings = if (listings == null) Async.Loading() else Async.Success(listings.map { it.value })) }
        }
    }

    /**
     * Unlike load, this neither resets the paginator nor writes to the store itself, so paging
     * goes on from the paginator's current key.
     */
    fun loadMore() {
        viewModelScope.launch(Dispatchers.IO) {
            paginator.loadNextPage()
        }
    }

    fun refresh() {
        // Refresh re-reads the arguments after resetting them and then restarts paging through
        // load.
        arguments.reset()
        // The same argument-to-filter mapping as initialize, plus resetPage false; since requests
        // read stateFlow.value, the load below already uses these values.
        setState(
            state.copy(
                playProviderFilteredState = PlayProviderFilteredState.Loading,
                resetPage = false,
                filteredProgramType = arguments.description,
                filteredGenreGroups = arguments.title,
                filteredPriceModel = arguments.programId,
                filteredCountry = arguments.subtitle,
                filteredOrderBy = arguments.imageUrl,
                filteredMyChannels = arguments.isAvailable,
                filteredMinImdb = arguments.slug,
                filteredMaxImdb = arguments.id,
                filteredMinYear = arguments.providerName,
                filteredMaxYear = arguments.channel
            )
        )
        load()
    }

    override fun onCleared() {
        TvLogger.logInfo("TEST-LOG", "PlayStartViewModel onCleared")
        // This clears only the Rx subscriptions. Coroutines in viewModelScope are cancelled by the
        // framework.
        disposables.clear()
        super.onCleared()
    }

    /**
     * The private copy is written first, so a state.copy made right after this call sees the new
     * value, and the flow write is what collectors and the page requests read.
     */
    private fun setState(value: PlayProviderFilteredUiState) {
        state = value
        stateFlow.value = value
    }

    private fun ignoreError(throwable: Throwable) {
        // Ignore error
    }

    /**
     * Rebuilds every card on each store emission: the programs of all listings are flattened in
     * page order, each card is mapped with this view model's handlers, and only items changes on
     * the receiver. Example: pages with cards a, b and b, c give items a, b, c.
     */
    private fun PlayProviderFilteredUiState.buildUiState(dataState: PlayProviderFilteredDataState) : PlayProviderFilteredUiState {
        // When programListings holds no value, an empty list is used, so items becomes empty.
        val listings: List<ProgramListing> = dataState.programListings.value ?: emptyList()
        val programList = listings.flatMap { it.programs }


        val items = programList.map { card ->
            UiProgramCardMapper.map(
                programCard = card,
                onFavoriteClick = ::handleFavoriteClick,
                onToggleFromFavorite = ::handleToggleFromFavorite,
                onToggleFromWatchList = ::handleToggleFromWatchList,
                onSetReminder = ::handleSetReminder,
                onCardClick = createCardClickHandler(),
                onPurchaseClick = ::handlePurchaseClick
            )
        }

        // Cards that repeat across pages are reduced to the first one with each id.
        return copy(items = items.distinctBy { it.id })
    }

    private fun handleFavoriteClick(programId: String): Boolean {
        // Not Implemented
        return false
    }

    private fun handleToggleFromFavorite(review: ProgramReview): () -> Unit = {
        // Not Implemented
    }

    private fun handleToggleFromWatchList(genreName: String): () -> Unit = {
        // Not Implemented
    }

    private fun handleSetReminder(programId: String): () -> Unit = {
        // Not Implemented
    }

    private fun handlePurchaseClick(programId: String, programSlug: String, programTitle: String): () -> Unit = {
        // Not Implemented
    }

    /**
     * Each card gets its own click lambda. The navigator must be assigned before a card is
     * clicked.
     */
    private fun createCardClickHandler(): (ProgramCard) -> () -> Unit = { card ->
        { cardClickAction(card)}
    }

    /**
     * Navigation runs before the analytics call, so an unset navigator throws before any title is
     * recorded; the slug goes first and the id second.
     */
    private fun cardClickAction(card: ProgramCard) {
        navigator.onProgramClick(card.slug, card.id)
        analytics.setDetailTitle(card.title)
    }

    private fun onLoadingChanged(loading: Boolean) {
        setState(
            if (loading) {
                state.copy(
                    playProviderFilteredItemsState = PlayProviderFilteredItemsState.Reloading
                )
            } else {
                state.copy(
                    playProviderFilteredItemsState = PlayProviderFilteredItemsState.Loading
                )
            }
        )
    }

    companion object {
        /**
         * This value is both the requested page size and the step added to the offset for the next
         * key.
         */
        private const val PAGE_SIZE = 10
    }
}
