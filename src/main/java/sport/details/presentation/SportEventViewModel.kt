/*
 * Drives the sport event details screen. loadData fetches the details info first, then ads,
 * reminders and favourite ids derived from it, together with remote config, standings,
 * recommendations and articles. It merges that bundle into the shared StateStore. init subscribes
 * to the store and maps every store update into a SportEventUiState full of click callbacks, which
 * state exposes. Reminder, favourite and settings actions from an anonymous user are stored in
 * pendingAction and replayed by a state collector once the state shows an Authenticated user. Rx
 * subscriptions are cleared in onCleared, and navigator must be set before any click or reminder
 * action runs.
 */
package sport.details.presentation

import action.FavoriteAction
import app.ui.action.FavoriteAction as SportDetailsEvent
import ads.placement.AdItem
import ads.placement.AdSearch
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.mapping.toRecommendedSportEvents
import app.ui.mapping.toStandingsUi
import app.ui.mapping.toUiSportInfo
import com.torlatra.app.App
import com.torlatra.app.DeviceUtils
import com.torlatra.app.TvLogger
import com.torlatra.app.account.AccountManager
import com.torlatra.app.api.v2.models.Program as FavoriteProgram
import com.torlatra.app.core.api.models.DetailsInfo
import com.torlatra.app.core.api.models.DetailsSectionPartner
import com.torlatra.app.core.api.models.ExternalPartnerLinkButton
import com.torlatra.app.core.api.models.OddsOption
import com.torlatra.app.core.api.models.OnlineChannelStream
import com.torlatra.app.core.api.models.PlayProgramProvider
import com.torlatra.app.core.api.models.Program
import com.torlatra.app.core.api.models.ProgramReview
import com.torlatra.app.core.api.models.RecommendedSportEvents
import com.torlatra.app.core.api.models.SlimSportCard
import com.torlatra.app.core.api.models.SportArticle
import com.torlatra.app.core.api.models.Standings
import com.torlatra.app.core.api.models.VelbelorModule
import com.torlatra.app.core.api.models.VelbelorSportBetting
import com.torlatra.app.core.api.models.VelbelorSportFact
import com.torlatra.app.core.repository.SportListingRepository
import remoteconfig.ConfigSource
import store.Analytics
import navigation.Navigator
import store.StateStore
import app.programs.ProgramRepository
import app.favorites2.FavoritesRepository
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.rxObservable
import app.reminders3.RemindManager
import app.reminders3.ReminderType
import remoteconfig2.RemoteConfigData
import async.Async
import app.ads4.SectionPartnerImpressionTracker

class SportEventViewModel(
    private val store: StateStore,
    private val repository: ProgramRepository,
    private val analytics: Analytics,
    private val remindersManager: RemindManager,
    private val impressionTracker: SectionPartnerImpressionTracker,
    private val adProvider: AdSearch,
    private val favoritesManager: FavoritesRepository,
    private val accountManager: AccountManager,
    private val remoteConfigRepository: ConfigSource,
    private val sportRepository: SportListingRepository,
) : ViewModel() {

    /**
     * Every click callback and reminder action calls it, so it must be assigned before the UI can
     * invoke them.
     */
    lateinit var navigator: Navigator

    /**
     * The action an anonymous user asked for. It is set before login is required and cleared
     * either by the callback handed to the login navigation or when the state collector replays
     * it.
     */
    private var pendingAction: FavoriteAction? = null
    /**
     * True from a login request until the LoggedIn event or the login callback. While it is true,
     * favourite toggles skip the optimistic store update and handleFavouriteList skips refreshing
     * reminders.
     */
    private var navigationPending = false
    private val disposables = CompositeDisposable()
    /**
     * The one buffer slot lets tryEmit succeed while a collector is still handling the previous
     * event. With no collector at all, the event is dropped.
     */
    private val mutableEvents = MutableSharedFlow<SportDetailsEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<SportDetailsEvent> = mutableEvents.asSharedFlow()

    /**
     * The latest UI state. Click callbacks and reminder actions read it synchronously. setState
     * keeps it and uiState in step.
     */
    private var mutableState = SportEventUiState()
    private val uiState = MutableStateFlow(mutableState)
    val state: StateFlow<SportEventUiState> = uiState

    /**
     * Disposes the Rx subscriptions. Coroutines launched in viewModelScope are cancelled by the
     * ViewModel itself.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Reloads with the id stored by init. Before init this is the default id of
     * SportEventUiState.
     */
    fun reload() {
        loadData(mutableState.welleNiaEventId)
    }

    /**
     * Each account state emitted starts a full load for that user. Because flatMap does not cancel
     * earlier loads, each earlier load keeps running alongside the new one. A failure anywhere in
     * the combined load ends this subscription and sets ErrorStatus. Each call adds one more
     * subscription.
     */
    fun loadData(welleNiaEventId: String) {
        observeUserState()
            .flatMap { user -> loadScreenData(welleNiaEventId, user) }
            .doOnError { throwable -> Log.d("####SDVM", "getStandings() | Error: $throwable") }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { bundle ->
                    val detailsData = bundle.detailsInfo
                    // Merges into the store only the data that arrived on this load. Reminder maps
                    // already loaded are kept, so values set by refreshReminders are not replaced by
                    // the older snapshot from this load.
                    store.update {
                        // Runs on the store's current state, so the reminder fields read here are
                        // what the store held just before this merge. Standings and
                        // recommendations are stored as the Async values they arrived in,
                        // including Empty.
                        copy(
                            user = Async.Success(bundle.user),
                            detailsInfo = Async.Success(detailsData.detailsInfo),
                            ads = Async.Success(detailsData.ads),
                            sportEventReminders = if (sportEventReminders is Async.AsyncLoading) {
                                Async.Success(detailsData.sportEventReminders)
                            } else {
                                sportEventReminders
                            },
                            broadcastReminders = if (broadcastReminders is Async.AsyncLoading) {
                                Async.Success(detailsData.broadcastReminders)
                            } else {
                                broadcastReminders
                            },
                            favouriteProgramsIds = Async.Success(detailsData.favouriteProgramsIds),
                            remoteConfig = Async.Success(bundle.remoteConfig),
                            standings = bundle.standings,
                            recommendations = bundle.recommendations,
                            sportArticles = Async.Success(bundle.sportArticles),
                        )
                    }
                },
                { throwable: Throwable ->
                    setState(
                        mutableState.copy(
                            sportEventStatus = DetailsStatus.ErrorStatus,
                            errorMsg = throwable.localizedMessage ?: ""
                        )
                    )
                    // The error reaches only the UI state, not the store, so fields loaded earlier
                    // stay in the store.
                    Log.d("####D", "Error: ${throwable.localizedMessage}")
                }
            )
            .addTo(disposables)
    }

    /**
     * Order matters. The loading state and event id are set first, then the collectors and
     * subscriptions are started, and loadData runs last, so the store observer is already
     * subscribed when the first bundle is written. Each call launches another set of collectors
     * and subscriptions.
     */
    @Suppress("LongMethod")
    fun init(welleNiaEventId: String) {
        setState(
            mutableState.copy(
                sportEventStatus = DetailsStatus.LoadingStatus,
                welleNiaEventId = welleNiaEventId,
                user = accountManager.activeUser,
            )
        )
        // Every reminder change reported by the manager refreshes both reminder maps. Until the
        // store holds detailsInfo, refreshReminders only logs a warning and returns.
        viewModelScope.launch {
            remindersManager.reminderUpdates().collect { refreshReminders() }
        }
        viewModelScope.launch {
            // Runs on every new state value. The Authenticated user reaches the state only after a
            // load for the logged-in account has passed through the store and the observer, so the
            // replay waits for that.
            state.collect { current ->
                // Runs the action that was requested before logging in once the user is authenticated.
                val action = pendingAction
                if (action != null && current.user is AccountManager.AccountState.Authenticated) {
                    // Cleared before dispatch, so a later state emission cannot run the same
                    // action twice.
                    pendingAction = null
                    // Other FavoriteAction kinds are dropped after being cleared.
                    when (action) {
                        is FavoriteAction.BroadcastReminder -> toggleBroadcastReminder(
                            action.id,
                            action.startTime,
                            action.channelImgUrl,
                            action.endTime,
                            action.title,
                            action.channelName,
                            action.placement,
                        )
                        is FavoriteAction.Program -> toggleProgramReminder(
                            action.programId,
                            action.programSlug,
                            action.programTitle,
                            action.isRecommended,
                        )
                        is FavoriteAction.SportEventReminder -> openSportEventReminder()
                        else -> Unit
                    }
                }
            }
        }
        // Handled on the main thread. A login error is sent to the screen as an Unauthorized
        // event.
        accountManager.getAccountEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                if (event is AccountManager.AccountManagerEvent.LoginError) {
                    mutableEvents.tryEmit(SportDetailsEvent.Unauthorized())
                } else if (event is AccountManager.AccountManagerEvent.LoggedIn) {
                    // On the LoggedIn event reminders are reloaded for the new account. A stored
                    // action is kept for the state collector, which replays it once the state
                    // shows the Authenticated user.
                    viewModelScope.launch { refreshReminders() }
                    // Cleared here, so a favourite toggle replayed afterwards applies its
                    // optimistic update and refreshes reminders again.
                    navigationPending = false
                }
            }
            .addTo(disposables)
        // Every store update is mapped on an IO thread into a complete UI state. detailsInfo and
        // remoteConfig must be present in any update that arrives here. Otherwise the exception
        // ends this subscription, the error is only logged, and later store updates no longer
        // reach the UI.
        store.observe()
            .map { update ->
                val user = update.user()
                val detailsInfo = update.detailsInfo()
                    ?: throw IllegalStateException("Program cannot be null")
                val sportEventReminders = update.sportEventReminders() ?: emptyMap()
                val broadcastReminders = update.broadcastReminders() ?: emptyMap()
                val favouriteProgramsIds = update.favouriteProgramsIds() ?: emptyList()
                val ads = update.ads() ?: emptyList()
                val remoteConfig = update.remoteConfig()
                    ?: throw IllegalStateException("RemoteConfig cannot be null")
                val standings = update.standings()
                val recommendations = update.recommendations()
                val sportArticles = update.sportArticles() ?: emptyList()
                // The genre names are passed only to the play provider click, which joins them for
                // analytics.
                val genres = detailsInfo.broadcast?.genresList?.map { it.name } ?: emptyList()
                // Fields not set here, such as errorMsg and showHeadline, keep whatever the
                // current state holds. sportEventStatus becomes SuccessStatus on every update.
                mutableState.copy(
                    sportEventStatus = DetailsStatus.SuccessStatus,
                    welleNiaEventId = welleNiaEventId,
                    user = user,
                    sportInfo = detailsInfo.toUiSportInfo(
                        playProviderClick(detailsInfo.title, genres),
                        reminderOffset(broadcastReminders),
                        tagClick(),
                        sportTagClick(),
                        tagSearchClick(),
                        sportClick(),
                        broadcastClick(),
                        broadcastReminderClick(),
                        velbelorFactClick(detailsInfo),
                        oddsOptionClick(detailsInfo),
                        velbelorBettingClick(detailsInfo),
                        velbelorModuleImpression(),
                        partnerClick(),
                        partnerImpression(),
                        externalPartnerLinkClick(detailsInfo.title),
                        reviewClick(),
                        isFavourite(favouriteProgramsIds),
                        programClick(),
                        favouriteClick(),
                        impression(),
                        streamClick(detailsInfo),
                    ),
                    sportEventReminders = sportEventReminders,
                    broadcastReminders = broadcastReminders,
                    standings = standings?.toStandingsUi(),
                    recommendations = recommendations?.let {
                        // Recommendation cards open the participant page. The call to action uses
                        // the details info captured in this update.
                        it.toRecommendedSportEvents(sportCardClick(detailsInfo.title), recommendationsClick(detailsInfo))
                    },
                    sportArticles = sportArticles,
                    onFeedbackClick = infoClick(detailsInfo),
                    onOnlineStreamClick = playProviderUrlClick(detailsInfo),
                    onShareClick = shareClick(detailsInfo),
                    onBroadcastClick = broadcastIdClick(detailsInfo),
                    onImpression = detailsViewed(detailsInfo),
                    topAdItem = ads.getOrNull(0),
                    topAdEnabled = remoteConfig.eventAdToppanoramaEnabled,
                    topAdPosition = remoteConfig.eventAdToppanoramaPosition,
                    topAdThreshold = remoteConfig.eventAdToppanoramaThreshold,
                    onAdInfo = adClick(),
                    onReminderClick = cogwheelClick(),
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { setState(it) },
                { throwable -> Log.d("####SDVM", "store.observe() | Error: $throwable") }
            )
            .addTo(disposables)
        // Starts the first load once all observers are in place.
        loadData(welleNiaEventId)
    }

    /**
     * Called only from subscriptions observed on the main thread, so the two fields are not
     * written from two threads at once.
     */
    private fun setState(newState: SportEventUiState) {
        mutableState = newState
        uiState.value = newState
    }

    private fun observeUserState(): Observable<AccountManager.AccountState> = accountManager.observeAccountState()

    /**
     * Returns a new-thread scheduler on each call, so every subscribeOn that uses it gets its own
     * thread.
     */
    private fun workScheduler(): Scheduler = Schedulers.newThread()

    /**
     * combineLatest emits only after every source has emitted once, and again whenever any source
     * emits later. For example, a second remote config value produces a new bundle with the other
     * latest values. Standings and recommendations turn failures into Empty. An error from
     * details, ads, reminders, favourites, config or articles fails the whole load.
     */
    private fun loadScreenData(
        welleNiaEventId: String,
        user: AccountManager.AccountState,
    ): Observable<StateBundle> {
        // getDetailsInfo runs first because ads and reminders are built from its result.
        val detailsData = repository
            .getDetailsInfo(welleNiaEventId, "", oddsProvider = App.getInstance(App.context).mExternalConfig.enabledBettingIntegrations)
            .flatMap { detailsInfo -> loadDetailsData(welleNiaEventId, detailsInfo) }
        return Observables.combineLatest(
            Observable.just(user),
            detailsData,
            getRemoteConfig(),
            getStandings(welleNiaEventId),
            getSportRecommendations(welleNiaEventId),
            getSportArticles(welleNiaEventId),
        ) { account, details, remoteConfig, standings, recommendations, sportArticles ->
            StateBundle(account, details, remoteConfig, standings, recommendations, sportArticles)
        }
            .doOnError { throwable -> Log.d("####SDVM", "getStandings() | Error: $throwable") }
            .subscribeOn(workScheduler())
    }

    /**
     * Reminders are fetched with force left at true. Favourite ids come from favoritesManager, so
     * they do not depend on detailsInfo.
     */
    private fun loadDetailsData(welleNiaEventId: String, detailsInfo: DetailsInfo): Observable<DetailsData> {
        return Observables.combineLatest(
            Observable.just(detailsInfo),
            getAds(detailsInfo),
            getSportEventReminders(detailsInfo, welleNiaEventId),
            getBroadcastReminders(detailsInfo),
            getFavouriteProgramIds(),
        ) { info, ads, sportEventReminders, broadcastReminders, favouriteProgramsIds ->
            DetailsData(info, ads, sportEventReminders, broadcastReminders, favouriteProgramsIds)
        }.subscribeOn(workScheduler())
    }

    /**
     * An anonymous user gets the action stored and is sent to login. An authenticated user opens
     * the reminder editor with the current offset for this broadcast, or -1 when there is none,
     * and a successful edit refreshes the reminders.
     */
    private fun toggleBroadcastReminder(
        id: String,
        startTime: Long,
        channelImgUrl: String,
        endTime: Long,
        title: String,
        channelName: String,
        placement: String,
    ) {
        when (mutableState.user) {
            is AccountManager.AccountState.Anonymous -> {
                pendingAction = FavoriteAction.BroadcastReminder(
                    id, startTime, channelImgUrl, endTime, title, channelName, placement
                )
                // Set together with pendingAction. Both are reset by the callback passed to
                // requireLogin.
                navigationPending = true
                navigator.requireLogin {
                    pendingAction = null
                    navigationPending = false
                }
            }
            is AccountManager.AccountState.Authenticated -> navigator.addReminder(
                ReminderType.BroadcastType,
                id,
                startTime,
                mutableState.broadcastReminders[id] ?: -1,
                channelImgUrl,
                null,
                { viewModelScope.launch { refreshReminders() } },
                {},
                endTime,
                title,
                channelName,
            )
            // Before the state carries a user, the click does nothing and nothing is stored for
            // later.
            null -> Unit
        }
    }

    /**
     * Despite its name, this toggles the program as a favourite. It follows the same login-first
     * pattern as the broadcast reminder.
     */
    private fun toggleProgramReminder(
        programId: String,
        programSlug: String,
        programTitle: String,
        isRecommended: Boolean
    ) {
        when (mutableState.user) {
            is AccountManager.AccountState.Anonymous -> {
                pendingAction = FavoriteAction.Program(programId, programSlug, programTitle, isRecommended)
                navigationPending = true
                navigator.requireLoginFor(isRecommended) {
                    pendingAction = null
                    navigationPending = false
                }
            }
            is AccountManager.AccountState.Authenticated -> {
                // The list is read from the store before the optimistic change, so it reflects the
                // state before this toggle.
                val oldState = store.state.favouriteProgramsIds() ?: emptyList()
                val previouslyFavourite = oldState.contains(programId)
                if (!navigationPending) {
                    // Optimistic update before the toggle completes.
                    store.update {
                        val favourites = favouriteProgramsIds() ?: emptyList()
                        copy(
                            favouriteProgramsIds = Async.Success(
                                if (favourites.contains(programId)) favourites - programId else favourites + programId
                            )
                        )
                    }
                }

                // programId must be numeric, because toInt throws NumberFormatException otherwise.
                // After the toggle, the ids are read again, and that list replaces the optimistic
                // one. Failures go to handleFavouriteError.
                favoritesManager.toggleProgramFavorite(FavoriteProgram(programId.toInt(), programTitle))
                    .doOnNext { analytics.trackFavouriteToggled(programTitle) }
                    .flatMap { getFavouriteProgramIds() }
                    .subscribe({ handleFavouriteList(previouslyFavourite, it) }, ::handleFavouriteError)
                    .addTo(disposables)
            }
            null -> Unit
        }
    }

    /**
     * The fetched list replaces the store's favourites entirely, including any optimistic change.
     */
    private fun handleFavouriteList(previouslyFavourite: Boolean, response: List<String>) {
        store.update { copy(favouriteProgramsIds = Async.Success(response)) }
        if (!navigationPending) {
            viewModelScope.launch { refreshReminders() }
        }
    }

    /**
     * Sets ErrorStatus on the UI state only. The store keeps the optimistic favourite list.
     */
    private fun handleFavouriteError(throwable: Throwable) {
        setState(
            mutableState.copy(
                sportEventStatus = DetailsStatus.ErrorStatus,
                errorMsg = throwable.localizedMessage ?: ""
            )
        )
        Log.d("####D", "Error: ${throwable.localizedMessage}")
    }

    /**
     * Refetches both reminder maps in two independent subscriptions. Each one compares the result
     * with the map currently shown and tracks a watchlist event when they differ. For example, {}
     * to {"42": 1} is tracked, while the same map again is not. Failures are only logged and leave
     * the store unchanged.
     */
    private fun refreshReminders() {
        val detailsInfo = store.state.detailsInfo()
        if (detailsInfo == null) {
            TvLogger.logWarning("####SDVM", "Cannot refresh reminders: detailsInfo is null")
            return
        }
        getSportEventReminders(detailsInfo, mutableState.welleNiaEventId)
            .subscribeOn(workScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { reminders ->
                    if (reminders != mutableState.sportEventReminders) {
                        analytics.trackWatchlistAdded(detailsInfo.title)
                    }
                    // Writing to the store triggers the store observer, which rebuilds the UI
                    // state with the new map.
                    store.update { copy(sportEventReminders = Async.Success(reminders)) }
                    TvLogger.logDebug("reminders2", "Sport event reminders refreshed: $reminders")
                },
                { throwable ->
                    TvLogger.logDebug("reminders2", "Failed to refresh sport reminders: ${throwable.message}")
                }
            )
            .addTo(disposables)
        getBroadcastReminders(detailsInfo)
            .subscribeOn(workScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { reminders ->
                    if (reminders != mutableState.broadcastReminders) {
                        analytics.trackWatchlistAdded(detailsInfo.title)
                    }
                    store.update { copy(broadcastReminders = Async.Success(reminders)) }
                    TvLogger.logDebug("reminders2", "Broadcast reminders refreshed: $reminders")
                },
                { throwable ->
                    TvLogger.logDebug("reminders2", "Failed to refresh broadcast reminders: ${throwable.message}")
                }
            )
            .addTo(disposables)
    }

    /**
     * Uses the event id as the reminder id and its current offset, or -1 when there is none.
     * startTime and endTime may be null when sportInfo lacks an event or broadcast.
     */
    private fun openSportEventReminder() {
        navigator.addReminder(
            type = ReminderType.SportEventType,
            id = mutableState.welleNiaEventId,
            startTime = mutableState.sportInfo.sportEvent?.eventTime,
            previousReminder = mutableState.sportEventReminders[mutableState.welleNiaEventId] ?: -1,
            channelImgUrl = null,
            programId = null,
            onSuccess = { viewModelScope.launch { refreshReminders() } },
            onError = {},
            endTime = mutableState.sportInfo.broadcast?.endTime,
            title = mutableState.sportInfo.title,
            channelName = null,
        )
    }

    /**
     * runBlocking bridges the suspending call into fromCallable. It blocks the worker thread from
     * workScheduler, not the main thread. force defaults to true, so every caller here forces the
     * fetch.
     */
    private fun getSportEventReminders(
        detailsInfo: DetailsInfo,
        welleNiaEventId: String,
        force: Boolean = true,
    ): Observable<Map<String, Int>> {
        return Observable.fromCallable {
            runBlocking { remindersManager.getSportEventReminders(detailsInfo, welleNiaEventId, force) }
        }.subscribeOn(workScheduler())
    }

    private fun getBroadcastReminders(detailsInfo: DetailsInfo, force: Boolean = true): Observable<Map<String, Int>> {
        return Observable.fromCallable {
            runBlocking { remindersManager.getBroadcastReminders(detailsInfo, force) }
        }.subscribeOn(workScheduler())
    }

    /**
     * The search runs when the observable is subscribed, using the channel name, the bradeVik
     * names, genres and the tournament slug (or "") as targeting.
     */
    private fun getAds(detailsInfo: DetailsInfo): Observable<List<AdItem>> {
        // Disable ads for tablet
        val adsObservable = if (DeviceUtils.isPhone()) {
            // fromCallable searches the ads at subscription time, on the worker thread.
            Observable.fromCallable {
                adProvider.searchAds(
                    listOfNotNull(detailsInfo.broadcast?.channel?.name),
                    detailsInfo.bradeVik.map { it.name },
                    detailsInfo.id,
                    detailsInfo.detailsType,
                    detailsInfo.broadcast?.genresList?.map { it.name } ?: emptyList(),
                    emptyList(),
                    detailsInfo.dalvoTix?.tournamentSlug ?: "",
                )
            }
        } else {
            // Emits an empty list so that combineLatest in loadDetailsData still receives a value
            // and completes the bundle.
            Observable.just(emptyList())
        }
        return adsObservable.subscribeOn(workScheduler())
    }

    /**
     * Each config value emitted here produces a new combined bundle in loadScreenData.
     */
    private fun getRemoteConfig(): Observable<RemoteConfigData> {
        return remoteConfigRepository.observeConfig().toObservable().subscribeOn(workScheduler())
    }

    private fun getStandings(welleNiaEventId: String): Observable<Async<Standings>> {
        // A failed or missing result becomes Async.Empty, so a missing table does not fail the
        // combined load.
        return rxObservable(Dispatchers.IO) {
            val standings = sportRepository.getStandings(sportEventId = welleNiaEventId).getOrNull()
            send(if (standings == null) Async.Empty() else Async.Success(standings))
        }
            .doOnError { throwable -> Log.d("####SDVM", "getStandings() | Error: $throwable") }
            .doOnNext { Log.d("####SDVM", "getStandings() | Next: $it") }
            .subscribeOn(workScheduler())
    }

    /**
     * Follows the same pattern as standings: a failure or a missing result is sent as Async.Empty
     * instead of failing the load.
     */
    private fun getSportRecommendations(welleNiaEventId: String): Observable<Async<RecommendedSportEvents>> {
        return rxObservable(Dispatchers.IO) {
            val recommendations = sportRepository.getRecommendations(welleNiaEventId).getOrNull()
            send(if (recommendations == null) Async.Empty() else Async.Success(recommendations))
        }.subscribeOn(workScheduler())
    }

    /**
     * Unlike standings, an error here is not converted into a value, so it fails the combined load
     * in loadScreenData.
     */
    private fun getSportArticles(welleNiaEventId: String): Observable<List<SportArticle>> {
        return sportRepository.getSportArticles(welleNiaEventId).subscribeOn(workScheduler())
    }

    /**
     * The ids are converted to strings so that they match the String program ids used by
     * isFavourite and the toggles.
     */
    private fun getFavouriteProgramIds(): Observable<List<String>> {
        return Observable.fromCallable {
            favoritesManager.getProgramFavoriteIds().map { it.toString() }.toList()
        }.subscribeOn(workScheduler())
    }

    /**
     * Buckets the lead time in whole minutes, where integer division drops seconds: up to 2 gives
     * 0, 3 to 9 gives 1, 10 to 19 gives 2, and 20 or more gives 3. For example, start 3600 and
     * notification 2700 give 15 minutes, which is bucket 2. A notification after the start gives
     * 0.
     */
    private fun computeReminderOffset(startTimeUnix: Long, notificationTimeUnix: Long): Int {
        val minutes = (startTimeUnix - notificationTimeUnix) / 60
        return if (minutes <= 2) {
            0
        } else if (minutes <= 9) {
            1
        } else if (minutes <= 19) {
            2
        } else {
            3
        }
    }

    /**
     * Like the other click helpers below, it returns a factory that builds one handler per item,
     * and the handler runs only when the UI invokes it. A provider with an empty URL neither opens
     * nor tracks. Genres are joined with ", ".
     */
    private fun playProviderClick(
        title: String,
        genres: List<String>,
        onDone: (PlayProgramProvider) -> Unit = {
            analytics.trackPlayProviderPlayed(title, genres.joinToString(", "), it.name)
        },
    ): (PlayProgramProvider) -> () -> Unit = { playProgramProvider ->
        {
            if (playProgramProvider.url.isNotEmpty()) {
                navigator.openUrl(playProgramProvider.url)
                onDone(playProgramProvider)
            }
        }
    }

    /**
     * Unlike playProviderClick, it opens and tracks without checking the link. The tracking always
     * uses an empty genre string and a fixed provider name.
     */
    private fun externalPartnerLinkClick(
        title: String,
        onDone: (ExternalPartnerLinkButton) -> Unit = {
            analytics.trackPlayProviderPlayed(title, "", "m\u00e5lservice")
        },
    ): (ExternalPartnerLinkButton) -> () -> Unit = { externalPartnerLink ->
        {
            navigator.openUniversalLinkInBrowser(externalPartnerLink.cta)
            onDone(externalPartnerLink)
        }
    }

    /**
     * The default onDone does nothing, so program clicks only navigate.
     */
    private fun programClick(
        onDone: (String, String, String) -> Unit = { _, _, _ -> },
    ): (Program) -> () -> Unit = { program ->
        {
            navigator.openProgram(program.id, program.slug)
            onDone(program.id, program.slug, program.title)
        }
    }

    /**
     * -1 marks a broadcast without a reminder. The same value is passed as previousReminder when
     * no reminder exists.
     */
    private fun reminderOffset(reminders: Map<String, Int>): (String) -> Int = { broadcastId ->
        reminders[broadcastId] ?: -1
    }

    private fun isFavourite(favouriteProgramsIds: List<String>): (String) -> Boolean = { programId ->
        favouriteProgramsIds.contains(programId)
    }

    /**
     * The three tag helpers differ only in which slot of openSportListing receives a slug.
     * Analytics reads the title from the state at click time.
     */
    private fun tagClick(): (String, String) -> () -> Unit = { tagName, tagSlug ->
        {
            navigator.openSportListing(tagSlug, null, null)
            analytics.trackGenreSelected(mutableState.sportInfo.title, tagName)
        }
    }

    private fun sportTagClick(): (String, String, String) -> () -> Unit = { tagName, tagSlug, sportSlug ->
        {
            navigator.openSportListing(sportSlug, tagSlug, null)
            analytics.trackGenreSelected(mutableState.sportInfo.title, tagName)
        }
    }

    private fun tagSearchClick(): (String, String, String) -> () -> Unit = { tagName, tagSlug, _ ->
        {
            navigator.openSportListing(null, null, tagSlug)
            analytics.trackGenreSelected(mutableState.sportInfo.title, tagName)
        }
    }

    private fun sportClick(): () -> () -> Unit = {
        {
            navigator.openSportListing(null, null, null)
            analytics.trackGenreSelected(mutableState.sportInfo.title, "sport")
        }
    }

    private fun broadcastClick(): (String, String) -> () -> Unit = { broadcastId, broadcastTitle ->
        {
            navigator.openBroadcast(broadcastId)
            analytics.trackDetailItemClick(broadcastTitle)
        }
    }

    /**
     * The handler is built in two steps: first from the broadcast's fields, then from the
     * placement that the UI supplies when it is clicked.
     */
    private fun broadcastReminderClick(): (String, Long, String, Long, String, String) -> (String) -> Unit =
        { id, startTime, channelImgUrl, endTime, title, channelName ->
            { placement ->
                toggleBroadcastReminder(id, startTime, channelImgUrl, endTime, title, channelName, placement)
            }
        }

    /**
     * Does nothing when the fact has no clickout link. A link without a URL is tracked as "".
     */
    private fun velbelorFactClick(detailsInfo: DetailsInfo): (VelbelorSportFact) -> () -> Unit = { fact ->
        {
            fact.clickoutLink?.let { link ->
                navigator.openUniversalLink(link)
                analytics.trackItemUrlOpened(detailsInfo.title, link.url ?: "")
            }
        }
    }

    /**
     * Only tracks the option id; it does not navigate.
     */
    private fun oddsOptionClick(detailsInfo: DetailsInfo): (OddsOption) -> () -> Unit = { oddsOption ->
        {
            analytics.trackActionPerformed(detailsInfo.title, oddsOption.id)
        }
    }

    /**
     * Does nothing without a placement link. A link without a URL is tracked as "".
     */
    private fun velbelorBettingClick(detailsInfo: DetailsInfo): (VelbelorSportBetting) -> () -> Unit = { betting ->
        {
            betting.placementButtonLink?.let { link ->
                navigator.openUniversalLink(link)
                analytics.trackParticipantClick(detailsInfo.title, link.url ?: "")
            }
        }
    }

    private fun velbelorModuleImpression(): (VelbelorModule) -> () -> Unit = { module ->
        {
            impressionTracker.trackImpressions(module.impTrackingLinks)
        }
    }

    /**
     * Tracks the campaign text and URL before opening the link in the browser. A missing URL is
     * tracked as "".
     */
    private fun partnerClick(): (DetailsSectionPartner) -> () -> Unit = { partner ->
        {
            val url = partner.link.url ?: ""
            analytics.trackCampaignTextShown(partner.campaignId, partner.text)
            analytics.trackUrlShown(url)
            navigator.openUniversalLinkInBrowser(partner.link)
        }
    }

    private fun partnerImpression(): (DetailsSectionPartner) -> () -> Unit = { partner ->
        {
            impressionTracker.trackImpressions(partner.impTrackingLinks)
        }
    }

    /**
     * The page view is tracked even when the review has no URL and nothing opens.
     */
    private fun reviewClick(): (ProgramReview) -> () -> Unit = { review ->
        {
            analytics.trackPageView()
            review.url?.let { navigator.openExternalUrl(it) }
        }
    }

    /**
     * Always passes isRecommended as false, so the login request made for an anonymous user is the
     * non-recommended one.
     */
    private fun favouriteClick(): (String, String, String) -> () -> Unit = { programId, programSlug, programTitle ->
        {
            toggleProgramReminder(programId, programSlug, programTitle, false)
        }
    }

    /**
     * Tracks genres, the device type as "phone" or "tablet", and the sport details. Missing sport
     * data is sent as "" or null.
     */
    private fun impression(): (DetailsInfo) -> () -> Unit = { detailsInfo ->
        {
            Log.d("####GA", "Impression [Sport]: ${detailsInfo.title}")
            val genres = detailsInfo.broadcast?.genresList?.map { it.name } ?: emptyList()
            analytics.trackGenresShown(detailsInfo.title, detailsInfo.analyticsData, genres)
            analytics.trackSportEventDevice(
                mutableState.welleNiaEventId,
                if (DeviceUtils.isPhone()) "phone" else "tablet"
            )
            val sport = detailsInfo.dalvoTix?.sport ?: ""
            val bradeVik = detailsInfo.bradeVik.joinToString(", ") { it.name }
            val hasVelbelor = detailsInfo.dalvoTix?.velbelorModule != null
            analytics.trackSportSubscription(
                detailsInfo.title,
                sport,
                bradeVik,
                hasVelbelor,
                detailsInfo.dalvoTix?.tournament,
                detailsInfo.dalvoTix?.occasion,
            )
        }
    }

    private fun streamClick(detailsInfo: DetailsInfo): (OnlineChannelStream) -> () -> Unit = { onlineChannelStream ->
        {
            navigator.openUrl(onlineChannelStream.url)
            analytics.trackPlayProviderSelected(detailsInfo.title, onlineChannelStream.name)
        }
    }

    /**
     * Opens the participant page by card id and tracks it under the event title captured when the
     * state was built.
     */
    private fun sportCardClick(detailTitle: String): (SlimSportCard) -> () -> Unit = { card ->
        {
            navigator.openParticipant(card.id)
            analytics.trackItemTitleOpened(detailTitle, card.title)
        }
    }

    /**
     * The call to action's filters decide the tracked value. A tournamentSlug key wins over
     * sportSlug, so filters with only sportSlug track the sport, and filters with neither track
     * "". Without a call to action, nothing happens.
     */
    private fun recommendationsClick(detailsInfo: DetailsInfo): (RecommendedSportEvents) -> () -> Unit = { events ->
        {
            val title = detailsInfo.title
            val tournament = detailsInfo.dalvoTix?.tournament ?: ""
            val sport = detailsInfo.dalvoTix?.sport ?: ""
            val cta = events.cta
            if (cta != null) {
                val filter = when {
                    cta.filters?.get("tournamentSlug") != null -> tournament
                    cta.filters?.get("sportSlug") != null -> sport
                    else -> ""
                }
                analytics.trackDestinationOpened(title, filter)
                navigator.openUniversalLink(cta)
            }
        }
    }

    private fun articleClick(detailsInfo: DetailsInfo): (SportArticle) -> () -> Unit = { article ->
        {
            navigator.viewUniversalLink(article.cta)
            analytics.trackArticleViewed(detailsInfo.title, article.title, article.providerName)
        }
    }

    /**
     * Unlike the factories above, this is the click handler itself. The UI passes the URL and the
     * provider name.
     */
    private fun playProviderUrlClick(detailsInfo: DetailsInfo): (String, String) -> Unit = { url, playProvider ->
        navigator.openUrl(url)
        analytics.trackPlayProviderSelected(detailsInfo.title, playProvider)
    }

    private fun shareClick(detailsInfo: DetailsInfo): (String, String, String) -> Unit = { title, message, url ->
        navigator.shareContent(detailsInfo.title, title, message, url)
    }

    private fun broadcastIdClick(detailsInfo: DetailsInfo): (String) -> Unit = { broadcastId ->
        navigator.openBroadcast(broadcastId)
        analytics.trackDetailItemClick(detailsInfo.title)
    }

    /**
     * Bound to onImpression, where it tracks a session-ended event for the event title.
     */
    private fun detailsViewed(detailsInfo: DetailsInfo): () -> Unit = {
        analytics.trackSessionEnded(detailsInfo.title)
    }

    /**
     * Bound to onFeedbackClick. It returns to the home screen and tracks the dismissal.
     */
    private fun infoClick(detailsInfo: DetailsInfo): () -> Unit = {
        navigator.openHome()
        analytics.trackDetailDismissed(detailsInfo.title)
    }

    private fun adClick(): (String) -> Unit = { creativeId ->
        navigator.openAdInfo(creativeId)
    }

    /**
     * Bound to onReminderClick. It uses the same login-first pattern as the toggles, and the
     * stored action opens the sport event reminder after login.
     */
    private fun cogwheelClick(): () -> Unit = {
        when (mutableState.user) {
            is AccountManager.AccountState.Anonymous -> {
                pendingAction = FavoriteAction.SportEventReminder
                navigationPending = true
                navigator.requireLogin {
                    pendingAction = null
                    navigationPending = false
                }
            }
            is AccountManager.AccountState.Authenticated -> openSportEventReminder()
            null -> Unit
        }
    }

    companion object

    /**
     * One combined emission of loadScreenData. Its detailsInfo field holds the whole DetailsData,
     * not a bare DetailsInfo.
     */
    data class StateBundle(
        val user: AccountManager.AccountState,
        val detailsInfo: DetailsData,
        val remoteConfig: RemoteConfigData,
        val standings: Async<Standings>,
        val recommendations: Async<RecommendedSportEvents>,
        val sportArticles: List<SportArticle>,
    ) {
        override fun toString(): String =
            "A(user=" + user + ", detailsInfo=" + detailsInfo + ", remoteConfig=" + remoteConfig +
                ", standings=" + standings + ", recommendations=" + recommendations +
                ", sportArticles=" + sportArticles + ")"
    }

    /**
     * One emission of loadDetailsData: the details info plus the ads, reminder maps and favourite
     * ids built alongside it.
     */
    data class DetailsData(
        val detailsInfo: DetailsInfo,
        val ads: List<AdItem>,
        val sportEventReminders: Map<String, Int>,
        val broadcastReminders: Map<String, Int>,
        val favouriteProgramsIds: List<String>,
    ) {
        override fun toString(): String =
            "AA(detailsInfo=" + detailsInfo + ", ads=" + ads + ", sportEventReminders=" + sportEventReminders +
                ", broadcastReminders=" + broadcastReminders + ", favouriteProgramsIds=" + favouriteProgramsIds + ")"
    }
}
