/*
 * Shows one play provider's program lists, page by page. init builds a paginator that asks
 * ProgramListRepository for ten lists per request and writes each result into PlayProviderStore. A
 * store subscription turns every store state into ProgramList2 rows with click callbacks and puts
 * them into the screen state, which stateFlow exposes. paginator and navigator are lateinit, so
 * init (directly or through setPlayProvider) must run before load or loadMore, and navigator must
 * be set before a row or card is clicked. Page views are tracked only once a provider name has
 * been given.
 */
package playprovider.listing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import async.Async
import io.reactivex.schedulers.Schedulers as IoSchedulers
import io.reactivex.android.schedulers.AndroidSchedulers as MainSchedulers
import io.reactivex.rxkotlin.addTo
import app.ui.mapping.toListItem
import app.ui.model.ProgramList2
import com.torlatra.app.core.api.models.ProgramListsFeed
import com.torlatra.app.core.repository.ProgramListRepository
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paginator.DefaultPaginator2
import playprovider.listing.contract.AnalyticsTracker
import playprovider.listing.contract.PlayProviderNavigator
import playprovider.listing.contract.PlayProviderStore
import playstart2.PlayStartListingItemsState.LoadingItems
import playstart2.PlayStartListingItemsState.ReloadingItems
import playstart2.PlayStartListingItemsState.SuccessItems
import playstart2.PlayStartListingState.ErrorState
import playstart2.PlayStartListingState.LoadingState
import playstart2.PlayStartListingState.SuccessState

class PlayProviderListingViewModel constructor(
    private val programListRepository: ProgramListRepository,
    private val store: PlayProviderStore,
    private val analytics: AnalyticsTracker
) : ViewModel() {

    /**
     * The current state, kept in step with stateFlow by setState so the paginator callbacks can
     * read fields such as limit and playProviderId synchronously.
     */
    private var state = PlayProviderListingState()
    val stateFlow = MutableStateFlow(state)
    lateinit var navigator: PlayProviderNavigator
    /**
     * Built by init. load and loadMore throw UninitializedPropertyAccessException if they run
     * before it.
     */
    lateinit var paginator: DefaultPaginator2<Int, ProgramListsFeed>
    /**
     * Stays null until setPlayProviderName runs. While it is null, trackPageView returns without
     * tracking.
     */
    private var playProviderName: String? = null

    /**
     * Holds the store subscription that init adds.
     */
    private val disposables = CompositeDisposable()

    private fun setState(update: PlayProviderListingState) {
        state = update
        stateFlow.value = update
    }

    /**
     * Called by the paginator before a request. A true flag sets ReloadingItems and a false flag
     * sets LoadingItems.
     */
    private fun setLoadingState(isLoading: Boolean) {
        setState(
            state.copy(
                items = if (isLoading) ReloadingItems else LoadingItems
            )
        )
    }

    private fun ignoreError(err: Throwable) {
        // Errors from the store stream are ignored
    }

    /**
     * Callers pass the list's slug as the address. The row title is sent to analytics, not the
     * list's own title.
     */
    private fun onListSelected(webAddress: String, title: String) {
        navigator.openList(webAddress)
        analytics.trackSetTitle(title)
    }

    /**
     * Opens the card's provider page by id and slug. The tracked event always uses the list type
     * "set", with the row title and the card title.
     */
    private fun onCardSelected(id: String, slug: String, setTitle: String, cardTitle: String) {
        navigator.openPlayProvider(id, slug)
        analytics.trackDetailSelected(listTitle = setTitle, listType = "set", detailTitle = cardTitle)
    }

    /**
     * Receives the rows on the main thread because of observeOn in the store subscription. The
     * rows replace the whole list each time.
     */
    private fun applyLoadedLists(list: List<ProgramList2>) {
        setState(state.copy(
            list = list
        ))
    }

    /**
     * Each call replaces the paginator and adds another store subscription, so earlier
     * subscriptions keep feeding rows into state.
     */
    fun init(playProviderId: Int) {
        setState(state.copy(
            status = LoadingState,
            playProviderId = playProviderId
        ))

        // The first offset is 0. getNextKey raises limit by 10 after each response and returns the
        // new limit as the next offset, giving offsets 0, 10, 20 and so on. hasMore compares
        // totalCount with the old limit plus 10. With totalCount 25, the first response gives 25 >
        // 10, the second 25 > 20, and the third 25 > 30 is false. A null totalCount always gives
        // false. onSuccess writes all items loaded so far into the store. onError keeps the items
        // and sets ErrorState, using "" when there is no message.
        paginator = DefaultPaginator2(
            initialKey = 0,
            onBefore = { isLoading -> setLoadingState(isLoading) },
            // Only the request runs on the IO dispatcher; the callbacks that update state run on the
            // main thread, as the store's updates do, so neither overwrites the other's change.
            onRequest = { page ->
                withContext(Dispatchers.IO) {
                    // The id is read from state when each request runs, so setPlayProvider's new
                    // id applies to the requests that follow it.
                    programListRepository.getProgramListFeed(
                        isPlay = true,
                        limit = 10,
                        offset = page,
                        playProviderId = state.playProviderId.toString()
                    )
                }
            },
            getNextKey = { resp ->
                val total = resp.totalCount
                val hasMore = total != null && total > state.limit + 10
                setState(
                    state.copy(
                        hasMore = hasMore,
                        limit = state.limit + 10
                    )
                )
                state.limit
            },
            onError = { error ->
                setState(
                    state.copy(
                        status = ErrorState,
                        errorMessage = error?.localizedMessage ?: ""
                    )
                )
            },
            onSuccess = { items ->
                val values = items.map { it.value }
                store.update { it.withItems(Async.Success(values)) }
                setState(
                    state.copy(
                        status = SuccessState,
                        items = SuccessItems,
                        count = items.size
                    )
                )
            }
        )

        // Every store change is mapped into rows on an IO thread and applied on the main thread.
        // Errors from this stream go to ignoreError, and nothing else happens with them.
        val listener = store.states()
            .map { buildListItems(it) }
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(
                { x -> applyLoadedLists(x) },
                { err -> ignoreError(err) }
            )
        listener.addTo(disposables)
    }

    /**
     * The rows come from the lorvaVik lists of every feed page loaded so far. Features this screen
     * does not offer (filter, edit, delete, view tracking) get no-op callbacks. distinctBy keeps
     * the first row for each id, so a list that appears on two pages is shown once.
     */
    private fun buildListItems(currentState: PlayProviderStateUpdate): List<ProgramList2> {
        // This is null when the store holds no loaded feed, and then the screen gets an empty row
        // list.
        val feed = currentState.items()()
        val lists = (feed ?: emptyList()).flatMap { it.lorvaVik }
        val out = lists.map { list ->
            list.toListItem(
                isFiltered = { false },
                onDeleteList = { { } },
                onEditList = { { } },
                onCardSelected = { card ->
                    { onCardSelected(card.id, card.slug, list.title, card.title) }
                },
                onFilterClick = { { } },
                onTrackView = { _, _, _ ->
                    { }
                },
                onTrackComscoreDetail = { { } },
                onListSelected = { programList -> { onListSelected(programList.slug, list.title) } }
            )
        }.distinctBy { it.id }
        return out
    }

    /**
     * Marks the items as Success with an empty list rather than loading, so the store subscription
     * pushes an empty row list and the previous provider's rows disappear.
     */
    private fun clearItems(currentState: PlayProviderStateUpdate): PlayProviderStateUpdate {
        return currentState.withItems(Async.Success(emptyList()))
    }

    /**
     * The provider id is sent as a string together with the stored name. Nothing is tracked until
     * setPlayProviderName has supplied a name.
     */
    private fun trackPageView() {
        analytics.trackPlayProviderSelected(state.playProviderId.toString(), playProviderName ?: return)
    }

    /**
     * Steps run in order: build the paginator if it is missing, empty the store, reset all paging
     * fields and the shown list, then load the first page. A null id becomes 0.
     */
    fun setPlayProvider(id: Int?) {
        // A listing opened without a provider id was never initialised; its paginator is built here.
        if (!::paginator.isInitialized) init(id ?: 0)
        // The store is cleared before load, so rows from a provider shown earlier are not mixed
        // with the new provider's rows.
        store.update { clearItems(it) }
        setState(state.copy(
            status = LoadingState,
            items = LoadingItems,
            playProviderId = id ?: 0,
            list = emptyList(),
            hasMore = false,
            limit = 0,
            count = 0
        ))
        load()
    }

    /**
     * Tracks only when the name differs from the previous one, so the same name given twice is
     * tracked once. load also calls trackPageView, so a later load tracks again.
     */
    fun setPlayProviderName(name: String) {
        val previous = playProviderName
        playProviderName = name
        val hasChanged = previous != name
        if (!hasChanged) return
        trackPageView()
    }

    /**
     * Resets the paginator before loading so the next request starts from its first key again. The
     * items returned are written to the store. A null result sets the store's items to
     * AsyncLoading.
     */
    fun load() {
        paginator.reset()
        viewModelScope.launch {
            // The async block is awaited at once, so it behaves like a direct call inside this
            // coroutine.
            val items = async { paginator.loadNextItems2() }.await()
            val async = items?.map { it.value }?.let { Async.Success(it) } ?: Async.AsyncLoading()
            store.update { it.withItems(async) }
        }
        // Runs as soon as the request is launched, before the page arrives.
        trackPageView()
    }

    /**
     * Needs init or setPlayProvider to have run first, because it uses the paginator without
     * resetting it.
     */
    fun loadMore() {
        viewModelScope.launch {
            paginator.loadNextItems()
        }
    }
}
