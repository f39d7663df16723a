/*
 * Drives a paged listing screen by combining a shared details store with a local UI state.
 * `initialize` builds the paginator from four callbacks and subscribes to the store's state
 * stream, which rebuilds the item list whenever the store changes. `load` requests the top feed,
 * the first page and the ads, then writes all three into the store. Paginator callbacks also write
 * pages into the store, so every data change reaches the screen through that one stream.
 * `initialize` must run before `load`, `loadMore` or `refresh`, and `navigator` must be set before
 * any click handler fires.
 */
package playstart2

import ads.placement.AdProviderWithDefaults
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlatra.app.core.api.models.ProgramListsFeed
import com.torlatra.app.core.repository.ProgramListRepository
import app.details.view.DetailsEvents
import app.details.view.DetailsNavigator
import app.details.view.DetailsStateHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.ui.mapping.toPlayStartPrograms
import app.ui.mapping.toProgramListListItem
import paginator.DefaultPaginator2
import paginator.Page
import async.Async

class PlayStartListingViewModel(
    private val repository: ProgramListRepository,
    private val store: DetailsStateHolder,
    private val adProvider: AdProviderWithDefaults,
    private val analytics: DetailsNavigator
) : ViewModel() {

    /**
     * Holds the store subscription so it can be dropped on re-initialization and in `onCleared`.
     */
    private val disposables = CompositeDisposable()

    /**
     * Callbacks read this copy to build the next state, so it must always match `uiState`.
     */
    private var state = PlayStartListingUiState()

    val uiState: MutableStateFlow<PlayStartListingUiState> = MutableStateFlow(state)

    /**
     * Updates both the private copy and the flow, so later `state.copy` calls start from what was
     * last published.
     */
    private fun setState(state: PlayStartListingUiState) {
        this.state = state
        uiState.value = state
    }

    /**
     * Read only inside click handlers, so it can be assigned after `initialize` but before the
     * user interacts.
     */
    lateinit var navigator: DetailsEvents

    /**
     * Created in `initialize`; `load` and `loadMore` throw if they run first.
     */
    lateinit var paginator: DefaultPaginator2<Int, ProgramListsFeed>

    open fun isLoadingDisabled(): Boolean = false

    /**
     * Sets the loading state, wires the paginator and starts the store subscription, replacing any
     * earlier one.
     */
    open fun initialize() {
        this.analytics.navigateBack()
        setState(
            state.copy(
                playStartListingState = PlayStartListingState.LoadingState,
                onCogwheelClicked = { id -> navigator.onSelect(id) },
            )
        )

        // Note the request uses page as the lorvaVik offset, so the key is an item offset, not
        // a page number.
        val paginatorLoader: suspend (Int) -> Result<ProgramListsFeed> = { page ->
            setState(state.copy(offset = page))
            this@PlayStartListingViewModel.repository.getProgramListFeed(
                feedName = "PlayStartMain",
                isPlay = true,
                limit = PAGE_SIZE,
                offset = page,
            )
        }

        // Advances the offset by one page and returns it as the next key, so keys step through 0,
        // 10, 20 and so on. With `totalCount` 15, the first call tests 15 < 0+10 (false) and moves
        // to 10. The next call tests 15 < 20 (true), sets `endReached` and moves to 20. A null
        // `totalCount` never sets `endReached`.
        val pageTransform: suspend (ProgramListsFeed) -> Int = { res ->
            val reached = res.totalCount != null && res.totalCount < state.offset + PAGE_SIZE
            setState(
                state.copy(
                    offset = state.offset + PAGE_SIZE,
                    endReached = reached,
                )
            )
            state.offset
        }

        // Switches the whole screen to the error state; a null throwable gives an empty message.
        val pageErrorHandler: suspend (Throwable?) -> Unit = {
            setState(
                state.copy(
                    playStartListingState = PlayStartListingState.ErrorState,
                    errMsg = it?.localizedMessage ?: "",
                )
            )
        }

        // Writes the values of every page received so far into the store, which makes the stream
        // below rebuild `items`; `pagesSize` counts those pages.
        val pageListMerger: suspend (List<Page<Int, ProgramListsFeed>>) -> Unit = { list ->
            store.updateState {
                it.copy(
                    playStartProgramLists = Async.Success(list.map { pages -> pages.value })
                )
            }
            setState(
                state.copy(
                    playStartListingState = PlayStartListingState.SuccessState,
                    playStartListingItemsState = PlayStartListingItemsState.SuccessItems,
                    pagesSize = list.size
                )
            )
        }

        // Starts at offset 0. The `onBefore` flag picks `LoadingItems` when true and
        // `ReloadingItems` when false.
        this.paginator = DefaultPaginator2(
            initialKey = 0,
            onBefore = { isLoading ->
                if (isLoading) {
                    setState(state.copy(playStartListingItemsState = PlayStartListingItemsState.LoadingItems))
                } else {
                    setState(state.copy(playStartListingItemsState = PlayStartListingItemsState.ReloadingItems))
                }
            },
            onRequest = paginatorLoader,
            getNextKey = pageTransform,
            onError = pageErrorHandler,
            onSuccess = pageListMerger,
        )

        // Drops a subscription left by an earlier `initialize` call, so the store is not observed
        // twice.
        disposables.clear()
        store.stateStream()
            .map { dataState ->
                val programListsFeeds = dataState.playStartProgramLists() ?: emptyList()
                // The top feed becomes the first item of the listing
                val playstartMappings = dataState.playStartTopProgramLists()?.toPlayStartPrograms(
                    isProgramHidden = { programId -> false },
                    onOpenReview = { _ -> {} },
                    onOpenGenre = { genreName -> {} },
                    onOpenSection = { _ -> {} },
                    onOpenProgram = { program ->
                        {
                            navigator.openProgram(program.id, program.slug)
                        }
                    },
                    onOpenGenreChild = { _, _, _ -> {} },
                    onOpenProgramList = { list -> {} },
                    onOpenProgramListById = { programList ->
                        {
                            navigator.openSlug(programList.slug)
                            analytics.showTitle(programList.title)
                        }
                    },
                    onLoadMore = {
                        navigator.onBack()
                        analytics.navigateHome()
                    }
                )
                // Only the last ad is placed in the listing.
                val adItem = dataState.ads()?.lastOrNull()
                // Flattens the `lorvaVik` entries of every loaded feed into one list. Opening a
                // program reports the title of its parent list.
                val mappedLists = programListsFeeds.flatMap { it.lorvaVik }.map { parentList ->
                    parentList.toProgramListListItem(
                        isProgramHidden = { programId -> false },
                        onOpenReview = { _ -> {} },
                        onOpenGenre = { genreName -> {} },
                        onOpenSection = { _ -> {} },
                        onOpenProgram = { program ->
                            {
                                navigator.openProgram(program.id, program.slug)
                                analytics.openDetails(parentList.title, "set", program.title)
                            }
                        },
                        onOpenGenreChild = { _, _, _ -> {} },
                        onOpenProgramList = { list -> {} },
                        onOpenProgramListById = { programList ->
                            {
                                navigator.openSlug(programList.slug)
                                analytics.showTitle(parentList.title)
                            }
                        }
                    )
                }

                // Order is the top item, then lists deduplicated by id keeping the first
                // occurrence, then the ad. With five items before it, an ad at position 2 goes to
                // index 2 and one at position 8 goes to index 5.
                state.copy(
                    items = buildList {
                        when (playstartMappings) {
                            null -> Unit
                            else -> add(playstartMappings)
                        }
                        addAll(mappedLists.distinctBy { it.id })
                        when (adItem) {
                            null -> Unit
                            // The ad is inserted at the position given by its metadata, or at the
                            // end when the list is shorter than that position
                            else -> add(minOf(adItem.viewData.position, size), adItem)
                        }
                    }
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { setState(state.copy(items = it.items)) },
                { }
            ).addTo(disposables)
    }

    public override fun onCleared() {
        disposables.clear()
    }

    open fun load() {
        // Resets the paginator so the first page starts again from key 0.
        paginator.reset()
        viewModelScope.launch(Dispatchers.IO) {
            // The top feed and the first page are requested concurrently, and the ads are fetched
            // while both run.
            val topProgramFeedResult = async {
                repository.getProgramListFeed(
                    feedName = "PlayStartTop",
                    isPlay = true,
                    limit = PAGE_SIZE,
                    offset = 0,
                )
            }
            val result = async { paginator.loadNextItems2() }
            // A null ad result is stored as `Loading`, not as an error.
            val ads = adProvider.getAds()?.let { Async.Success(it) } ?: Async.Loading()
            // A failed top-feed result also becomes `Loading`.
            val topFeed = topProgramFeedResult.await().getOrNull()?.let { Async.Success(it) } ?: Async.Loading()
            val feed = result.await()?.map { it.value }?.let { Async.Success(it) } ?: Async.Loading()

            // All three values are written in one update, so the stream rebuilds `items` once for
            // them.
            store.updateState {
                it.copy(
                    playStartTopProgramLists = topFeed,
                    playStartProgramLists = feed,
                    ads = ads
                )
            }
        }
    }

    open fun loadMore() {
        viewModelScope.launch(Dispatchers.IO) {
            // Relies on the paginator's own key and state, so it needs an earlier `load`.
            paginator.loadNextItems()
        }
    }

    open fun refresh() {
        load()
    }

    companion object {
        /**
         * Serves as both the request limit and the offset step.
         */
        private const val PAGE_SIZE = 10
    }
}
