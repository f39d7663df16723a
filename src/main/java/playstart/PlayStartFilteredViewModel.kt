/*
 * Drives a filtered program listing screen: filter values come from the injected ProgramInfo, a
 * paginator fetches listing pages from ProgramListingRepository in steps of ten, and the results
 * are written into the shared StateHolder. An Rx subscription on that holder turns its listings
 * into UI cards, which are merged back into the screen state exposed through stateFlow. init must
 * run before load, loadMore or refresh, because it builds the paginator and starts the
 * subscription. navigator must be assigned before any card click fires.
 */
package playstart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callbacks.DetailActionListener
import callbacks.ProgramInfo
import callbacks.ProgramNavigator
import callbacks.StateHolder
import com.torlatra.app.TvLogger
import com.torlatra.app.core.api.models.ProgramCard
import com.torlatra.app.core.api.models.ProgramListing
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
import app.ui.mapping.toUiProgramCard
import paginator.DefaultPaginator2

class PlayStartFilteredViewModel(
    private val repository: ProgramListingRepository,
    private val store: StateHolder,
    private val analytics: DetailActionListener,
    private val arguments: ProgramInfo
) : ViewModel() {

    /**
     * Holds the StateHolder subscription made in init and is disposed in onCleared.
     */
    private val disposables = CompositeDisposable()
    /**
     * A copy of stateFlow.value; callbacks build each new state from it with copy().
     */
    private var state = PlayStartFilteredUiState()

    lateinit var navigator: ProgramNavigator

    val stateFlow: MutableStateFlow<PlayStartFilteredUiState> = MutableStateFlow(state)

    /**
     * Built in init; the key is the offset sent to the repository.
     */
    lateinit var paginator: DefaultPaginator2<Int, ProgramListing>

    /**
     * Fills each filter field from an argument property, turning null into an empty string, and
     * marks the screen as Loading.
     */
    fun init() {
        arguments.onClicked()
        setState(
            state.copy(
                filteredGenreGroups = arguments.title.orEmpty(),
                filteredMaxYear = arguments.slug.orEmpty(),
                filteredMaxImdb = arguments.playProvider.orEmpty(),
                filteredMinYear = arguments.programId.orEmpty(),
                filteredMinImdb = arguments.genre.orEmpty(),
                filteredMyChannels = arguments.isEnabled,
                filteredOrderBy = arguments.imageUrl.orEmpty(),
                filteredPriceModel = arguments.description.orEmpty(),
                filteredProgramType = arguments.status.orEmpty(),
                filteredCountry = arguments.campaignId.orEmpty(),
                playStartFilteredState = PlayProviderFilteredState.Loading
            )
        )

        paginator =
            DefaultPaginator2(
                initialKey = 0,
                onBefore = { isLoading ->
                    setState(
                        state.copy(
                            playStartFilteredItemsState = if (isLoading) {
                                // When onBefore reports loading, a list already on screen is
                                // marked Reloading; otherwise it is a first load.
                                PlayProviderFilteredItemsState.Reloading
                            } else {
                                // Marks the items as Loading on a first load.
                                PlayProviderFilteredItemsState.Loading
                            }
                        )
                    )
                },
                onRequest = { nextPage ->
                    val screenState = stateFlow.value
                    repository.getProgramListing(
                        screenState.filteredOrderBy,
                        screenState.filteredProgramType,
                        screenState.filteredGenreGroups,
                        screenState.filteredGenreGroups,
                        screenState.filteredMinYear,
                        screenState.filteredMaxYear,
                        screenState.filteredMinImdb,
                        screenState.filteredMaxImdb,
                        screenState.filteredPriceModel,
                        screenState.filteredMyChannels,
                        screenState.filteredCountry,
                        10,
                        nextPage
                    )
                },
                getNextKey = {
                    setState(state.copy(endReached = it.limit > it.programs.size))
                    // The next page starts one page size (10) after the current offset.
                    it.offset + 10
                },
                onError = {
                    setState(
                        state.copy(
                            errMsg = it?.localizedMessage.orEmpty(),
                            playStartFilteredState = PlayProviderFilteredState.Error
                        )
                    )
                },
                onSuccess = { pages ->
                    if (state.resetPage) {
                        // Clears resetPage, if it is set, before the new pages are published.
                        setState(
                            state.copy(resetPage = false)
                        )
                    }
                    store.updateState {
                        // Publishes every loaded page so far, not just the newest one; buildState
                        // then merges them into one card list.
                        it.copy(
                            playStartPrograms = Async.Success(pages.map { page -> page.value })
                        )
                    }
                    setState(
                        state.copy(
                            pagesSize = pages.size,
                            playStartFilteredState = PlayProviderFilteredState.Content,
                            playStartFilteredItemsState = PlayProviderFilteredItemsState.Success
                        )
                    )
                    if (pages.size == 1) {
                        // Analytics are sent only for the first page, and only when that page has
                        // analyticsData.
                        val analyticsData = pages.get(0).value.analyticsData
                        analyticsData?.let { analytics.trackAnalytics(it) }
                    }
                }
            )

        // Clears any earlier subscription so that calling init again does not stack a second one.
        disposables.clear()
        store.state
            .map(::buildState)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::applyState, ::ignoreError)
            .addTo(disposables)
    }

    /**
     * Always restarts from offset 0. When loadNextItems2 returns null, the store gets
     * Async.Loading; otherwise it gets the values of the returned pages.
     */
    fun load() {
        paginator.reset()
        viewModelScope.launch(Dispatchers.IO) {
            // The coroutine waits here for the load, so the store update below sees its result.
            val items = async { paginator.loadNextItems2() }.await()
            val listings: Async<List<ProgramListing>> = if (items == null) {
                Async.Loading()
            } else {
                Async.Success(items.map { it.value })
            }
            store.updateState {
                it.copy(playStartPrograms = listings)
            }
        }
    }

    /**
     * Continues from the paginator's current key without resetting it.
     */
    fun loadMore() {
        viewModelScope.launch(Dispatchers.IO) {
            paginator.loadNextItems()
        }
    }

    /**
     * Re-reads the arguments into the filters and reloads. onRequest reads the filters from
     * stateFlow at request time, so the new values take effect without rebuilding the paginator.
     */
    fun refresh() {
        arguments.onClicked()
        setState(
            state.copy(
                resetPage = false,
                filteredGenreGroups = arguments.title.orEmpty(),
                filteredMaxYear = arguments.slug.orEmpty(),
                filteredMaxImdb = arguments.playProvider.orEmpty(),
                filteredMinYear = arguments.programId.orEmpty(),
                filteredMinImdb = arguments.genre.orEmpty(),
                filteredMyChannels = arguments.isEnabled,
                filteredOrderBy = arguments.imageUrl.orEmpty(),
                filteredPriceModel = arguments.description.orEmpty(),
                filteredProgramType = arguments.status.orEmpty(),
                filteredCountry = arguments.campaignId.orEmpty(),
                playStartFilteredState = PlayProviderFilteredState.Loading
            )
        )
        load()
    }

    /**
     * Binds each card to a click action that opens that program's detail and reports the card
     * title.
     */
    private fun createCardActionFactory(): (ProgramCard) -> () -> Unit = { program ->
        {
            navigator.onProgramSelected(programId = program.id, slug = program.slug)
            analytics.onDetailOpened(program.title)
        }
    }

    /**
     * Runs on an io thread. A null program list becomes empty, the cards of all listings are
     * flattened into one list, and distinctBy keeps the first card for each id. For example, pages
     * holding ids [1,2] and [2,3] give cards 1, 2, 3. Only the program click does anything;
     * favourite always reports false.
     */
    private fun buildState(state: PlayStartFilteredDataState): PlayStartFilteredUiState =
        (state.playStartPrograms() ?: emptyList())
            .flatMap { listing -> listing.programs }
            .map { programCard ->
                programCard.toUiProgramCard(
                    isProgramFavourite = { programId -> false },
                    onReviewClickFnc = { review -> {} },
                    onGenreClickFcn = { genreName -> {} },
                    onProgramTypeClickFcn = { _ -> {} },
                    onProgramClickFnc = createCardActionFactory(),
                    onProgramFavouriteFnc = { programId, programSlug, programTitle -> {} }
                )
            }
            .distinctBy { it.id }
            .let {
                this.state.copy(items = it)
            }

    /**
     * Takes only items from the built state, so filter or loading changes made while buildState
     * ran are not overwritten.
     */
    private fun applyState(state: PlayStartFilteredUiState) {
        setState(this.state.copy(items = state.items))
    }

    /**
     * Errors from the store stream are dropped.
     */
    private fun ignoreError(throwable: Throwable) = Unit

    /**
     * Keeps the state field and stateFlow in step; the paginator callbacks call this from
     * Dispatchers.IO.
     */
    private fun setState(state: PlayStartFilteredUiState) {
        this.state = state
        stateFlow.value = state
    }

    /**
     * Always returns false.
     */
    fun canRetry(): Boolean = false

    /**
     * Logs and runs the base cleanup, but does not dispose the subscriptions.
     */
    fun logClear() {
        TvLogger.logInfo("TEST-LOG", "PlayStartListingViewModel clear")
        super.onCleared()
    }

    /**
     * Disposing here ends the StateHolder subscription when the ViewModel is destroyed.
     */
    override fun onCleared() {
        TvLogger.logInfo("TEST-LOG", "PlayStartViewModel onCleared")
        disposables.dispose()
        super.onCleared()
    }
}
