/*
 * Builds the UI state for a program details page and turns the user's taps into navigation,
 * analytics and account-gated changes. init seeds a loading state, starts listeners for reminders,
 * account events and the StateStore, then loads the program. The load chain writes its results
 * into the StateStore, and reduceState maps each store emission into a ProgramDetailsUiState that
 * the page reads from uiStateFlow. Likes, dislikes, favourites and reminders need an authenticated
 * user: otherwise the action is kept as pendingAction and replayed once the state shows a
 * logged-in user. FavoriteAction events go out through eventFlow.
 */
package app.programdetails

import actions.PendingAction
import app.ui.action.FavoriteAction
import ads.placement.AdItem
import ads.placement.AdSearch
import keywords2.toKeywords
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import async.Async
import com.torlatra.app.App
import com.torlatra.app.DeviceUtils
import com.torlatra.app.TvLogger
import com.torlatra.app.account.AccountManager
import com.torlatra.app.core.api.models.DetailsSectionPartner
import com.torlatra.app.core.api.models.PlayProgramProvider
import com.torlatra.app.core.api.models.Program
import com.torlatra.app.core.api.models.ProgramCard
import com.torlatra.app.core.api.models.ProgramReview
import com.torlatra.app.core.api.models.RecommendedPrograms
import com.torlatra.app.core.api.models.SeasonEpisodes
import com.torlatra.app.core.api.models.SlimEpisode
import com.torlatra.app.core.api.models.UniversalLinkFormat
import com.torlatra.app.rating.data.model.RatingResult
import remoteconfig2.RemoteConfigData
import app.contracts.DetailAnalytics
import app.contracts.ProgramLocalSource
import app.contracts.ProgramNavigator
import app.contracts.StateStore
import app.programs.ProgramApi
import app.favorites2.FavoritesRepository
import app.ads4.SectionPartnerImpressionTracker
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.ui.mapping.UiProgramInfo
import app.ui.mapping.UiSeasonsEpisodes
import app.ui.mapping.UiProgram
import app.ui.mapping.UiSeason
import app.ui.mapping.toUiProgramCard
import app.ui.mapping.toUiProgramDetails
import app.ui.mapping.toUiSeasonEpisodes
import app.rating.ui.toUiRatingList
import rating2.RatingService
import app.reminders3.ReminderRepository
import remoteconfig.ConfigSource
import settings.SettingsRepository
import java.util.Locale

/**
 * Holds Rx subscriptions in one CompositeDisposable and coroutines in viewModelScope. The
 * StateStore is the source of loaded data, and currentUiState is the view of it that the page
 * reads.
 */
internal class ProgramDetailsViewModel(
    private val store: StateStore,
    private val repository: ProgramLocalSource,
    private val detailsInfoRepository: ProgramApi,
    private val analytics: DetailAnalytics,
    private val adProvider: AdSearch,
    private val settingsRepository: SettingsRepository,
    private val remindersManager: ReminderRepository,
    private val ratingRepository: RatingService,
    private val mFavoritesManager: FavoritesRepository,
    private val accountManager: AccountManager,
    private val impressionTracker: SectionPartnerImpressionTracker,
    private val remoteConfigRepository: ConfigSource
) : ViewModel() {

    /**
     * Must be assigned before any click lambda, toggle or reminder runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigator: ProgramNavigator

    // Action that waits for the user to log in.
    private var pendingAction: PendingAction? = null
    /**
     * Is true between asking for a login and either replaying or dropping pendingAction. While it
     * is set, the toggles skip their optimistic store update and their Generic event.
     */
    private var actionPending = false

    /**
     * With extraBufferCapacity of 1, tryEmit can succeed without suspending. With no collector the
     * event is dropped, because there is no replay. While one event is still buffered for a slow
     * collector, a second tryEmit returns false and is lost.
     */
    private val mEventChannel = MutableSharedFlow<FavoriteAction>(extraBufferCapacity = 1)
    val eventFlow: SharedFlow<FavoriteAction> = mEventChannel.asSharedFlow()
    private val disposables = CompositeDisposable()

    /**
     * Every later assignment also publishes to mStateFlow. The initial value is written straight
     * to the backing field, not through this setter, so mStateFlow being declared below it is not
     * a problem.
     */
    private var currentUiState: ProgramDetailsUiState = ProgramDetailsUiState()
        set(value) {
            field = value
            mStateFlow.value = value
        }
    /**
     * Starts with the same default state as currentUiState, so collectors never see a null value.
     */
    private val mStateFlow = MutableStateFlow(currentUiState)
    val uiStateFlow: StateFlow<ProgramDetailsUiState> = mStateFlow

    /**
     * Meant to be called once per page: each call adds another set of collectors and
     * subscriptions. The order matters. The loading state and the id/slug are set first so that
     * refresh can read them. The listeners are attached before loadProgramDetails so that the
     * store's first update is not missed.
     */
    fun init(programSlug: String, programId: String) {

        currentUiState = currentUiState.copy(
            programDetailsStatus = LoadState.LoadingState,
            programInfo = UiProgramInfo(program = UiProgram(id = programId, slug = programSlug))
        )

        viewModelScope.launch {
            // Each reminder change reloads this program's reminders. The flag tells
            // refreshReminders which analytics event to send.
            remindersManager.reminderUpdates.collect { isRecurring ->
                refreshReminders(isRecurring)
            }
        }
        // Because uiStateFlow is a StateFlow, this runs on every new UI state. The pending action
        // fires on the first state whose user is Authenticated while actionPending is still set.
        viewModelScope.launch {
            // Runs the action that was waiting for a login once a logged-in user arrives.
            uiStateFlow.collect { state ->
                val action = pendingAction
                if (actionPending && action != null && state.user is AccountManager.AccountState.Authenticated) {
                    // The replayed toggles see actionPending as true, so they skip the optimistic
                    // update and the Generic event. Both fields are cleared only after the call
                    // returns.
                    when (action) {
                        is PendingAction.Dislike -> toggleDislike(action.ratingResult)
                        is PendingAction.Favorite -> toggleFavorite(
                            action.programId, action.programSlug, action.programTitle, action.isRecommended
                        )
                        is PendingAction.Like -> toggleLike(action.ratingResult)
                        is PendingAction.Reminder -> setReminder(
                            action.id, action.startTime, action.channelImgUrl, action.endTime,
                            action.title, action.channelName, action.placement
                        )
                    }
                    pendingAction = null
                    actionPending = false
                }
            }
        }
        // A completed login sends a Generic event. A cancelled login drops the pending action and
        // sends Unauthorized.
        accountManager.getAccountEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                if (event is AccountManager.AccountManagerEvent.LoggedIn) {
                    mEventChannel.tryEmit(FavoriteAction.Generic())
                } else if (event is AccountManager.AccountManagerEvent.LoginCancelled) {
                    pendingAction = null
                    // emit suspends, so it runs in a coroutine. actionPending is already false by
                    // the time the event is collected.
                    viewModelScope.launch { mEventChannel.emit(FavoriteAction.Unauthorized()) }
                    actionPending = false
                }
            }
            .addTo(disposables)
        // Each store state is reduced to a UI state and assigned on the main thread. An error is
        // only logged, and it ends this subscription.
        store.observeState()
            .map { reduceState(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { currentUiState = it },
                { Log.d("ProgramDetailsViewModel", "store.observeState() | Error: $it") }
            )
            .addTo(disposables)
        loadProgramDetails(programSlug, programId)
    }

    /**
     * switchMap restarts the whole load whenever the account state emits, discarding the load for
     * the previous user. The combined result goes to initialData on the main thread, and the first
     * failure goes to dataError. Each call adds one more subscription, and all of them live until
     * onCleared.
     */
    fun loadProgramDetails(programSlug: String, programId: String) {
        accountStream()
            .switchMap { programData(it, programSlug, programId) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::initialData, this::dataError)
            .addTo(disposables)
    }

    fun refresh() {
        // Reuses the id and slug that init placed in programInfo, or the values that later
        // reductions put there.
        loadProgramDetails(currentUiState.programInfo.program.slug, currentUiState.programInfo.program.id)
    }

    private fun accountStream(): Observable<AccountManager.AccountState> {
        return accountManager.observeAccountState()
    }

    /**
     * Pairs the account state with the program's details, the favourite ids as strings, and the
     * remote config. This is one emission of programData.
     */
    data class A4(
        val user: AccountManager.AccountState,
        val detailsInfo: AA6,
        val favoritesProgramsIds: List<String>,
        val remoteConfig: RemoteConfigData
    )

    /**
     * Holds one emission of programDetails. Reminders map a broadcast id to a reminder option
     * index from reminderOptionIndex.
     */
    data class AA6(
        val program: Program,
        val ads: List<AdItem>,
        val reminders: Map<String, Int>,
        val ratings: List<RatingResult>,
        val seasonsEpisodes: List<SeasonEpisodes>,
        val recommendedPrograms: RecommendedPrograms
    )

    private fun programData(
        user: AccountManager.AccountState,
        programSlug: String,
        programId: String
    ): Observable<A4> {
        /**
         * combineLatest emits only after every source has emitted at least once. It then emits
         * again on each new value. The just(user) source completes at once, but its value is kept
         * for every later emission.
         */
        return Observables.combineLatest(
            Observable.just(user),
            loadProgram(programSlug, programId).flatMap { program -> programDetails(user, programSlug, program) },
            loadFavoritesProgramsIds(),
            loadRemoteConfig()
        ) { account, detailsInfo, favoritesProgramsIds, remoteConfig ->
            A4(account, detailsInfo, favoritesProgramsIds, remoteConfig)
        }
    }

    private fun programDetails(
        user: AccountManager.AccountState,
        programSlug: String,
        program: Program
    ): Observable<AA6> {
        // The startWith values let the page emit as soon as the program, ads and reminders are in.
        // Ratings, seasons and related programs then come as later emissions. For example, if
        // ratings arrive after seasons, a first emission carries empty lists and a second one
        // carries the ratings.
        return Observables.combineLatest(
            Observable.just(program),
            loadAds(program),
            loadReminders(program),
            loadRatings(program, user).startWith(Observable.just(emptyList())),
            loadSeasonsEpisodes(program).startWith(Observable.just(emptyList())),
            loadRecommendedPrograms(program.id, programSlug)
                .startWith(Observable.just(RecommendedPrograms(emptyList())))
        ) { loadedProgram, ads, reminders, ratings, seasonsEpisodes, recommendedPrograms ->
            AA6(loadedProgram, ads, reminders, ratings, seasonsEpisodes, recommendedPrograms)
        }.subscribeOn(newThreadScheduler())
    }

    private fun initialData(result: A4) {
        // Both destructurings rely on the order of the data class fields in A4 and AA6.
        val (user, detailsInfo, favoritesProgramsIds, remoteConfig) = result
        val (program, ads, reminders, ratings, seasonsEpisodes, recommendedPrograms) = detailsInfo
        // Every field is set as a success at once, and reduceState then runs through
        // store.observeState(). Each later answer (related titles, ratings) emits again with the
        // first season's episodes: a season already loaded, or picked by the user meanwhile, stays.
        store.updateState {
            copy(
                user = Async.Success(user),
                program = Async.Success(program),
                seasonsEpisodes = this.seasonsEpisodes.takeUnless { it.invoke().isNullOrEmpty() } ?: Async.Success(seasonsEpisodes),
                recommendedPrograms = Async.Success(recommendedPrograms),
                ratings = Async.Success(ratings),
                reminders = Async.Success(reminders),
                favourites = Async.Success(favoritesProgramsIds),
                ads = Async.Success(ads),
                remoteConfig = Async.Success(remoteConfig)
            )
        }
    }

    private fun dataError(value: Throwable) {
        // Only the UI state is marked as failed; the store keeps what it held. The load
        // subscription has ended at this point, so a new load needs refresh.
        currentUiState = currentUiState.copy(programDetailsStatus = LoadState.ErrorState, errorMsg = value.localizedMessage)
    }

    /**
     * Builds the UI state from currentUiState, so fields not set here, such as errorMsg, carry
     * over. Every click handler is rebuilt on each store emission with the values of that
     * emission.
     */
    private fun reduceState(update: ProgramDetailsDataState): ProgramDetailsUiState {
        val user = update.user.invoke()
        // A missing program or remote config throws here. Inside the store.observeState() chain that
        // error ends the subscription, and later store updates no longer reach the UI.
        val program = update.program.invoke() ?: throw IllegalStateException("Program cannot be null")
        // Data still missing falls back to empty lists or an empty map, so sections render empty
        // instead of failing.
        val seasonsEpisodes = update.seasonsEpisodes.invoke() ?: emptyList()
        val recommendedPrograms = update.recommendedPrograms.invoke()?.programs ?: emptyList()
        val ratings = update.ratings.invoke() ?: emptyList()
        val reminders = update.reminders.invoke() ?: emptyMap()
        val favoriteIds = update.favourites.invoke() ?: emptyList()
        val ads = update.ads.invoke() ?: emptyList()
        val remoteConfig = update.remoteConfig.invoke() ?: throw IllegalStateException("RemoteConfig cannot be null")
        val state = currentUiState
        // No user setting in the tree holds a premium flag (UserSettings carries the opt-outs and
        // the streaming flag only), so no user counts as premium.
        val isPremium = false
        // The second argument is the impression callback already bound to this program.
        val programInfo = UiProgramInfo(
            program.toUiProgramDetails(
                onPlayProviderClick(program.title, program.genresList.map { it.name }),
                reminderIndex(reminders),
                onBroadcastClick(),
                onGenreClick(),
                onCategoryClick(),
                onReminderClick(),
                onPartnerClick(),
                onPartnerImpression(),
                onReviewClick(),
                isFavorite(favoriteIds),
                onProgramClick(),
                onFavoriteClick()
            ),
            onProgramImpression()(program)
        )
        // The favourite check and the favourite click are built for each card. The favourite click
        // goes through the recommended path (isRecommended = true).
        val recommendedItems = recommendedPrograms.map { card ->
            card.toUiProgramCard(
                isFavorite(favoriteIds),
                onReviewClick(),
                onGenreClick(),
                onCategoryClick(),
                onProgramCardClick { _, _, programTitle -> analytics.trackRecommendedProgramClick(programTitle) },
                onRecommendedFavoriteClick()
            )
        }
        // Season data is shown only when the program reports a season total. Otherwise the
        // default, empty UiSeasonsEpisodes is used.
        val seasons = if (program.totalSeasons != null) {
            // The selected season is the number of the last loaded season list. For example, if
            // only season 3 was loaded, 3 is selected. With nothing loaded, it is 0.
            val selectedSeason = seasonsEpisodes.lastOrNull()?.seasonNumber ?: 0
            UiSeasonsEpisodes(
                selectedSeason,
                program.seasonNumbers.map { seasonNumber ->
                    UiSeason(seasonNumber, onSeasonClick().invoke(program, seasonNumber))
                },
                seasonsEpisodes.map { episodes ->
                    episodes.toUiSeasonEpisodes(
                        program,
                        onEpisodeClick(),
                        onPlayProviderClick(program.title, program.genresList.map { it.name }),
                        onEpisodeExpand()
                    )
                }
            )
        } else {
            UiSeasonsEpisodes()
        }
        // The like and dislike handlers are bound to each rating row through toggleLike and
        // toggleDislike.
        val ratingItems = ratings.toUiRatingList(program, onLikeClick(), onDislikeClick())
        return state.copy(
            programDetailsStatus = LoadState.SuccessState,
            user = user,
            programInfo = programInfo,
            seasonsEpisodes = seasons,
            recommendedPrograms = recommendedItems,
            ratings = ratingItems,
            reminders = reminders,
            isPremium = isPremium,
            onTrailerClick = onTrailerClick(program),
            onOnlineStreamClick = onPlayClick(program),
            onParticipantClick = onParticipantClick(),
            onMoreReviewsClick = onReviewsClick(),
            onExpandDescriptionClicked = onDescriptionExpand(program),
            onSeasonSelected = { seasonNumber -> onSeasonClick().invoke(program, seasonNumber).invoke() },
            onBroadcastIdClick = onBroadcastIdClick(program),
            onEpisodeIdClick = onEpisodeIdClick(program),
            onShareClick = onShareClick(program),
            onSponsorBarClick = onUniversalLinkClick(),
            onImdbClick = onImdbClick(program),
            topAdItem = ads.getOrNull(0),
            topAdEnabled = remoteConfig.programAdToppanoramaEnabled,
            topAdPosition = remoteConfig.programAdToppanoramaPosition,
            topAdThreshold = remoteConfig.programAdToppanoramaThreshold,
            bottomAdItem = ads.getOrNull(1),
            bottomAdEnabled = remoteConfig.programAdPanorama1Enabled,
            bottomAdPosition = remoteConfig.programAdPanorama1Position,
            bottomAdThreshold = remoteConfig.programAdPanorama1Threshold,
            onCogwheelClicked = onAdClick()
        )
    }

    /**
     * Replaces only the episode lists and keeps selectedSeason and the season entries of the
     * current UI state. Throws when the store holds no program, since episodes cannot be mapped
     * without one.
     */
    private fun reduceSeasons(uiState: ProgramDetailsUiState, dataState: ProgramDetailsDataState): ProgramDetailsUiState {
        val programAsync = dataState.program
            ?: throw IllegalStateException("Program is null for Seasons and Episodes reduction")
        val program = programAsync.invoke() ?: throw IllegalStateException("Program cannot be null")
        val title = program.title
        val genres = program.genresList.map { it.name }
        val seasonsEpisodes = dataState.seasonsEpisodes.invoke() ?: emptyList()
        val seasons = uiState.seasonsEpisodes
        return uiState.copy(
            seasonsEpisodes = seasons.copy(
                seasonsEpisodes = seasonsEpisodes.map { episodes ->
                    episodes.toUiSeasonEpisodes(program, onEpisodeClick(), onPlayProviderClick(title, genres), onEpisodeExpand())
                }
            )
        )
    }

    /**
     * A null or anonymous user both take the login path at the bottom. An authenticated user gets
     * an optimistic update, a server call and a refetch of the ratings.
     */
    private fun toggleDislike(ratingResult: RatingResult) {
        val user = currentUiState.user
        if (user !is AccountManager.AccountState.Anonymous && user != null) {
            if (user is AccountManager.AccountState.Authenticated) {
                val userId = user.account.accessKey
                val programId = ratingResult.programId.toString()
                // The store's current entry for this program comes before the captured
                // ratingResult. This way a second tap reads the state after the first tap's
                // optimistic change.
                val storedResult = (store.state.ratings.invoke() ?: emptyList())
                    .firstOrNull { it.programId.toString() == programId }
                // dislike is true when the user has not yet disliked. It picks postReview in that
                // case and updateRating otherwise.
                val dislike = (storedResult ?: ratingResult).ratings.dislikes.hasDisliked == 0
                if (!actionPending) {
                    // Optimistic update before the server answers.
                    store.updateState {
                        // Applied to each entry in the stored ratings list. Example: likes (rating
                        // 10, hasLiked 1) and dislikes (rating 4, hasDisliked 0) become likes (9,
                        // 0) and dislikes (5, 1). Tapping again turns the dislikes back to (4, 0)
                        // and leaves the likes as they are.
                        copy(ratings = Async.Success((ratings.invoke() ?: emptyList()).map { result ->
                            val resultRatings = result.ratings
                            val likes = resultRatings.likes
                            val newLikes = likes.copy(
                                rating = if (likes.hasLiked == 1) likes.rating - 1 else likes.rating,
                                hasLiked = if (likes.hasLiked == 1) 0 else likes.hasLiked
                            )
                            val dislikes = resultRatings.dislikes
                            val newDislikes = dislikes.copy(
                                rating = if (dislikes.hasDisliked == 0) dislikes.rating + 1 else dislikes.rating - 1,
                                hasDisliked = if (dislikes.hasDisliked == 0) 1 else 0
                            )
                            result.copy(ratings = resultRatings.copy(newLikes, newDislikes))
                        }))
                    }
                }
                (if (!dislike) ratingRepository.updateRating(programId, userId) else ratingRepository.postReview(programId, userId))
                    .andThen(ratingRepository.getRatings(programId, userId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ results ->
                        for (result in results) {
                            // One dislike event is tracked for each returned result that shows the
                            // user as disliking.
                            if (result.ratings.dislikes.hasDisliked == 1) {
                                analytics.trackDislike(currentUiState.programInfo.program.title)
                            }
                        }
                        store.updateState { copy(ratings = Async.Success(results)) }
                        if (!actionPending) {
                            viewModelScope.launch { mEventChannel.emit(FavoriteAction.Generic()) }
                        }
                    }, { error ->
                        currentUiState = currentUiState.copy(programDetailsStatus = LoadState.ErrorState, errorMsg = error.localizedMessage)
                        Log.d("####D", "Error: " + error.localizedMessage)
                    })
                    .addTo(disposables)
            }
            return
        }
        // The pending dislike is replayed by the collector in init after login. The lambda given
        // to requireLogin clears it when the navigator calls it.
        pendingAction = PendingAction.Dislike(ratingResult)
        actionPending = true
        navigator.requireLogin {
            pendingAction = null
            actionPending = false
        }
    }

    private fun toggleLike(ratingResult: RatingResult) {
        val user = currentUiState.user
        if (user !is AccountManager.AccountState.Anonymous && user != null) {
            if (user is AccountManager.AccountState.Authenticated) {
                val userId = user.account.accessKey
                val programId = ratingResult.programId.toString()
                val storedResult = (store.state.ratings.invoke() ?: emptyList())
                    .firstOrNull { it.programId.toString() == programId }
                // liked picks deleteRating when the user already likes and submitRating otherwise,
                // judged from the stored entry when one exists.
                val liked = (storedResult ?: ratingResult).ratings.likes.hasLiked == 1
                if (!actionPending) {
                    // Optimistic update before the server answers.
                    store.updateState {
                        // Mirror of the dislike update. Example: likes (7, 0) and dislikes (3, 1)
                        // become likes (8, 1) and dislikes (2, 0). A second tap takes the likes
                        // back to (7, 0).
                        copy(ratings = Async.Success((ratings.invoke() ?: emptyList()).map { result ->
                            val resultRatings = result.ratings
                            val likes = resultRatings.likes
                            val newLikes = likes.copy(
                                rating = if (likes.hasLiked == 0) likes.rating + 1 else likes.rating - 1,
                                hasLiked = if (likes.hasLiked == 0) 1 else 0
                            )
                            val dislikes = resultRatings.dislikes
                            val newDislikes = dislikes.copy(
                                rating = if (dislikes.hasDisliked == 1) dislikes.rating - 1 else dislikes.rating,
                                hasDisliked = if (dislikes.hasDisliked == 1) 0 else dislikes.hasDisliked
                            )
                            result.copy(ratings = resultRatings.copy(newLikes, newDislikes))
                        }))
                    }
                }
                (if (!liked) ratingRepository.submitRating(programId, userId) else ratingRepository.deleteRating(programId, userId))
                    .andThen(ratingRepository.getRatings(programId, userId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ results ->
                        for (result in results) {
                            // One like event is tracked for each returned result that shows the
                            // user as liking.
                            if (result.ratings.likes.hasLiked == 1) {
                                analytics.trackLike(currentUiState.programInfo.program.title)
                            }
                        }
                        store.updateState { copy(ratings = Async.Success(results)) }
                        if (!actionPending) {
                            viewModelScope.launch { mEventChannel.emit(FavoriteAction.Generic()) }
                        }
                    }, { error ->
                        currentUiState = currentUiState.copy(programDetailsStatus = LoadState.ErrorState, errorMsg = error.localizedMessage)
                        Log.d("####D", "Error: " + error.localizedMessage)
                    })
                    .addTo(disposables)
            }
            return
        }
        // The pending like is replayed by the collector in init after login. The lambda given to
        // requireLogin clears it when the navigator calls it.
        pendingAction = PendingAction.Like(ratingResult)
        actionPending = true
        navigator.requireLogin {
            pendingAction = null
            actionPending = false
        }
    }

    private fun setReminder(
        id: String,
        startTime: Long,
        channelImgUrl: String,
        endTime: Long,
        title: String,
        channelName: String,
        placement: String
    ) {
        // A null user does nothing here. This is unlike the rating toggles, which send a null user
        // to login.
        when (currentUiState.user) {
            null -> {}
            is AccountManager.AccountState.Anonymous -> {
                pendingAction = PendingAction.Reminder(id, startTime, channelImgUrl, endTime, title, channelName, placement)
                actionPending = true
                // Anonymous users see the login wall. The reminder is replayed after login through
                // pendingAction.
                navigator.showLoginWall {
                    pendingAction = null
                    actionPending = false
                }
            }
            is AccountManager.AccountState.Authenticated -> {
                navigator.addReminder(
                    id,
                    startTime,
                    channelImgUrl,
                    currentUiState.reminders[id] ?: -1,
                    currentUiState.programInfo.program.id.toIntOrNull(),
                    { viewModelScope.launch { mEventChannel.emit(FavoriteAction.Generic()) } },
                    {},
                    endTime,
                    title,
                    channelName
                )
            }
        }
    }

    private fun toggleFavorite(programId: String, programSlug: String, programTitle: String, isRecommended: Boolean) {
        when (currentUiState.user) {
            null -> {}
            is AccountManager.AccountState.Anonymous -> {
                pendingAction = PendingAction.Favorite(programId, programSlug, programTitle, isRecommended)
                actionPending = true
                // requireLoginFor receives whether the tap came from a recommended card.
                navigator.requireLoginFor(isRecommended) {
                    pendingAction = null
                    actionPending = false
                }
            }
            is AccountManager.AccountState.Authenticated -> {
                val wasFavorite = (store.state.favourites.invoke() ?: emptyList()).contains(programId)
                if (!actionPending) {
                    // The optimistic toggle is skipped while replaying after login. Example: ids
                    // [1, 2] become [1] when toggling "2", and [1, 2, 3] when toggling "3".
                    store.updateState {
                        val ids = favourites.invoke() ?: emptyList()
                        copy(favourites = Async.Success(if (ids.contains(programId)) ids - programId else ids + programId))
                    }
                }
                // programId must be numeric: toInt throws before the Rx chain exists, so the error
                // handler below does not see that failure.
                mFavoritesManager.toggleProgramFavorite(com.torlatra.app.api.v2.models.Program(programId.toInt(), programTitle))
                    .doOnNext { analytics.trackFavouriteToggled(programTitle) }
                    .flatMap { loadFavoritesProgramsIds() }
                    .subscribe({ ids ->
                        store.updateState { copy(favourites = Async.Success(ids)) }
                        if (!actionPending) {
                            viewModelScope.launch { mEventChannel.emit(FavoriteAction.Generic()) }
                        }
                    }, { error ->
                        currentUiState = currentUiState.copy(programDetailsStatus = LoadState.ErrorState, errorMsg = error.localizedMessage)
                        Log.d("####D", "Error: " + error.localizedMessage)
                    })
                    .addTo(disposables)
            }
        }
    }

    private fun refreshReminders(isRecurring: Boolean) {
        // Returns at once when no program has loaded yet. force=true is passed on to
        // getProgramReminders.
        val program = store.state.program.invoke() ?: return
        loadReminders(program, true)
            .subscribeOn(newThreadScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ reminders ->
                if (isRecurring) {
                    analytics.trackRecurringReminder(program.title)
                }
                if (reminders != currentUiState.reminders && !isRecurring) {
                    analytics.trackReminderSet(program.title)
                }
                store.updateState { copy(reminders = Async.Success(reminders)) }
            }, { error ->
                TvLogger.logDebug("reminders2", "Failed to refresh program reminders: " + error.message)
            })
            .addTo(disposables)
    }

    private fun newThreadScheduler(): Scheduler {
        // Each call gives a fresh thread, so every load here runs on its own thread.
        return Schedulers.newThread()
    }

    // Buckets the minutes between notification and start into a reminder option index.
    private fun reminderOptionIndex(startTimeUnix: Long, notificationTimeUnix: Long): Int {
        // The difference is treated as seconds, and integer division drops the remainder.
        // Examples: 120 s gives 2 min and index 0; 540 s gives 9 and index 1; 600 s gives 10 and
        // index 2; 1200 s gives 20 and index 3. A negative difference gives index 0.
        val minutes = (startTimeUnix - notificationTimeUnix) / 60
        if (minutes <= 2L) {
            return 0
        }
        if (minutes <= 9L) {
            return 1
        }
        if (minutes <= 19L) {
            return 2
        }
        return 3
    }

    private fun loadProgram(slug: String, id: String): Observable<Program> {
        // The local source decides what this emits; it is subscribed on its own thread.
        return repository.fetchProgram(slug, id).subscribeOn(newThreadScheduler())
    }

    private fun loadAds(program: Program): Observable<List<AdItem>> {
        // No external ad config means an empty ad list. Otherwise defer builds the keywords and
        // runs the blocking search only when the page subscribes.
        val ads = if (App.externalConfig.getAdConfig() != null) {
            Observable.defer {
                val params = program.toKeywords()
                Observable.fromCallable {
                    adProvider.searchAds(
                        params.channelNames,
                        params.bradeVik,
                        params.id,
                        params.programType,
                        params.genre,
                        params.genericTags,
                        params.tournamentSlug
                    )
                }
            }
        } else {
            Observable.just(emptyList())
        }
        return ads.subscribeOn(newThreadScheduler())
    }

    private fun loadReminders(program: Program, force: Boolean = false): Observable<Map<String, Int>> {
        return Observable.fromCallable {
            // runBlocking turns the suspending reminder lookup into a blocking call on the new
            // thread. associate keeps the last entry when two reminders share a broadcast id.
            runBlocking {
                remindersManager.getProgramReminders(program, force).associate { reminder ->
                    reminder.broadcastId to reminderOptionIndex(reminder.startTime, reminder.notificationTime)
                }
            }
        }.subscribeOn(newThreadScheduler())
    }

    private fun loadRatings(program: Program?, user: AccountManager.AccountState): Observable<List<RatingResult>> {
        if (program != null) {
            val id = program.id
            if (id != null) {
                // Anonymous accounts get an empty user id. A null program or id gives an empty
                // list with no request.
                val userId = when (user) {
                    is AccountManager.AccountState.Anonymous -> ""
                    is AccountManager.AccountState.Authenticated -> user.account.accessKey
                }
                return ratingRepository.getRatings(id, userId).subscribeOn(newThreadScheduler())
            }
        }
        return Observable.just(emptyList())
    }

    private fun loadSeasonsEpisodes(program: Program, seasonNumber: Int? = null): Observable<List<SeasonEpisodes>> {
        // Only programs whose type is "serier", ignoring case, ask for episodes. With no season
        // number, the first number in seasonNumbers is used, or an empty list if there is none.
        // Errors become an empty list, so a failed season never fails the page load.
        if (program.programType.lowercase(Locale.ROOT) == "serier") {
            return detailsInfoRepository.getSeasonEpisodes(
                program.slug,
                program.id,
                if (seasonNumber == null) program.seasonNumbers.take(1) else listOf(seasonNumber)
            )
                .subscribeOn(newThreadScheduler())
                .onErrorReturn { emptyList() }
        }
        return Observable.just(emptyList())
    }

    private fun loadRecommendedPrograms(programId: String, programSlug: String): Observable<RecommendedPrograms> {
        // A failure gives an empty recommendation list, so it never fails the combined page load.
        return detailsInfoRepository.getRecommendedPrograms(programId = programId, programSlug = programSlug)
            .subscribeOn(newThreadScheduler())
            .onErrorReturn { RecommendedPrograms(emptyList()) }
    }

    private fun loadFavoritesProgramsIds(): Observable<List<String>> {
        // A snapshot of the repository's favourite ids as strings, read once per subscription.
        return Observable.fromCallable<List<String>> {
            mFavoritesManager.programFavoriteIds.map { it.toString() }.toMutableList()
        }.subscribeOn(newThreadScheduler())
    }

    private fun loadRemoteConfig(): Observable<RemoteConfigData> {
        return remoteConfigRepository.observeConfig().toObservable().subscribeOn(newThreadScheduler())
    }

    private fun reminderIndex(reminders: Map<String, Int>): (String) -> Int {
        // Broadcasts with no stored reminder map to -1.
        return { broadcastId -> reminders[broadcastId] ?: -1 }
    }

    private fun isFavorite(favouriteProgramsIds: List<String>): (String) -> Boolean {
        // The returned check is bound to the id list of one reduction, so it goes stale only when
        // the next reduction replaces it.
        return { programId -> favouriteProgramsIds.contains(programId) }
    }

    private fun onPlayProviderClick(
        title: String,
        genres: List<String>,
        onDone: (PlayProgramProvider) -> Unit = {
            analytics.trackPlayProviderClicked(title, genres.joinToString(", "), it.name)
        }
    ): (PlayProgramProvider) -> () -> Unit {
        // Curried so the view can bind a provider first and run the tap later. Providers with an
        // empty URL do nothing, not even analytics. By default onDone tracks the title, the genres
        // joined with ", " and the provider name.
        return { provider ->
            {
                if (provider.url.isNotEmpty()) {
                    navigator.openUrl(provider.url)
                    onDone(provider)
                }
            }
        }
    }

    private fun onProgramClick(onDone: (String, String, String) -> Unit = { _, _, _ -> }): (Program) -> () -> Unit {
        return { program ->
            {
                // The default onDone does nothing, so the program's own card click only navigates.
                navigator.openProgram(program.id, program.slug)
                onDone(program.id, program.slug, program.title)
            }
        }
    }

    private fun onProgramCardClick(onDone: (String, String, String) -> Unit): (ProgramCard) -> () -> Unit {
        return { card ->
            {
                // The caller supplies onDone. The recommended list uses it to track the clicked
                // title.
                navigator.openProgram(card.id, card.slug)
                onDone(card.id, card.slug, card.title)
            }
        }
    }

    private fun onSeasonClick(): (Program, Int) -> () -> Unit {
        return { program, seasonNumber ->
            {
                // Sets the selected season and clears its episodes at once, before the load, so
                // the page does not keep showing the old season's episodes.
                val state = currentUiState
                currentUiState = state.copy(
                    seasonsEpisodes = state.seasonsEpisodes.copy(selectedSeason = seasonNumber, seasonsEpisodes = emptyList())
                )
                // The season is put into the store and the page on the main thread, as the page's other
                // answers are, so that neither overwrites the other (the related titles stay).
                loadSeasonsEpisodes(program, seasonNumber)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { seasonsEpisodes -> store.updateState { copy(seasonsEpisodes = Async.Success(seasonsEpisodes)) } }
                    .map { reduceSeasons(currentUiState, it) }
                    .subscribe({ currentUiState = it }, { error ->
                        currentUiState = currentUiState.copy(programDetailsStatus = LoadState.ErrorState, errorMsg = error.localizedMessage)
                        Log.d("####D", "Error: " + error.localizedMessage)
                    })
                    .addTo(disposables)
                // Tracked when the tap happens, whether or not the load succeeds.
                analytics.trackSeasonSelected(program.title)
            }
        }
    }

    private fun onEpisodeClick(): (SlimEpisode) -> () -> Unit {
        // Episode taps do nothing.
        return { _ -> {} }
    }

    private fun onEpisodeExpand(): (String, SlimEpisode) -> () -> Unit {
        // Only the program title is tracked; the episode is ignored.
        return { programTitle, _ -> { analytics.trackEpisodeExpand(programTitle) } }
    }

    private fun onBroadcastClick(): (String, String) -> () -> Unit {
        return { broadcastId, broadcastTitle ->
            {
                navigator.openBroadcast(broadcastId)
                analytics.trackBroadcastDetailsClick(broadcastTitle)
            }
        }
    }

    private fun onReminderClick(): (String, Long, String, Long, String, String) -> (String) -> Unit {
        // The six broadcast fields are bound by the view. The placement is supplied when the
        // reminder control is used, and it then goes into any PendingAction.Reminder.
        return { id, startTime, channelImgUrl, endTime, title, channelName ->
            { placement -> setReminder(id, startTime, channelImgUrl, endTime, title, channelName, placement) }
        }
    }

    private fun onPartnerClick(): (DetailsSectionPartner) -> () -> Unit {
        return { partner ->
            {
                analytics.trackCampaignTextShown(partner.campaignId, partner.text)
                // An empty string is tracked when the partner link has no URL.
                analytics.trackLinkOpened(partner.link.url ?: "")
                navigator.openUniversalLink(partner.link)
            }
        }
    }

    private fun onPartnerImpression(): (DetailsSectionPartner) -> () -> Unit {
        // Sends the partner's impression tracking links each time the view runs the returned
        // lambda.
        return { partner -> { impressionTracker.trackImpressions(partner.impTrackingLinks) } }
    }

    private fun onReviewClick(): (ProgramReview) -> () -> Unit {
        return { review ->
            {
                // The tap is tracked even when the review has no URL and nothing opens.
                analytics.trackReviewClick()
                val url = review.url
                if (url != null) {
                    navigator.openReview(url)
                }
            }
        }
    }

    private fun onFavoriteClick(): (String, String, String) -> () -> Unit {
        // Favourite taps on the main program pass isRecommended = false. The recommended cards use
        // the method below, which passes true.
        return { programId, programSlug, programTitle ->
            { toggleFavorite(programId, programSlug, programTitle, false) }
        }
    }

    private fun onRecommendedFavoriteClick(): (String, String, String) -> () -> Unit {
        return { programId, programSlug, programTitle ->
            { toggleFavorite(programId, programSlug, programTitle, true) }
        }
    }

    private fun onProgramImpression(): (Program) -> () -> Unit {
        return { program ->
            {
                // Tracks the genres with analyticsData, then a program view, with genres and
                // bradeVik names joined by ", ".
                Log.d("####GA", "Impression [Program]: " + program.title)
                analytics.trackAnalyticsGenres(
                    program.title,
                    program.analyticsData,
                    program.genresList.map { it.name }
                )
                analytics.trackProgramView(
                    program.title,
                    program.genresList.joinToString(", ") { it.name },
                    program.bradeVik.joinToString(", ") { it.name }
                )
            }
        }
    }

    private fun onGenreClick(): (String) -> () -> Unit {
        return { genreName ->
            {
                navigator.searchNames(genreName)
                // The genre is tracked against the title of the program on screen, read when the
                // tap happens.
                analytics.trackGenreSelected(currentUiState.programInfo.program.title, genreName)
            }
        }
    }

    private fun onCategoryClick(): (String?) -> () -> Unit {
        return { category ->
            {
                // A null category opens the program type as an empty string. Analytics are sent
                // only for a non-empty category.
                navigator.openProgramType(category.orEmpty())
                if (!category.isNullOrEmpty()) {
                    analytics.trackGenreSelected(currentUiState.programInfo.program.title, category)
                }
            }
        }
    }

    private fun onLikeClick(): (RatingResult) -> () -> Unit {
        return { ratingResult -> { toggleLike(ratingResult) } }
    }

    private fun onDislikeClick(): (RatingResult) -> () -> Unit {
        return { ratingResult -> { toggleDislike(ratingResult) } }
    }

    private fun onTrailerClick(program: Program): () -> Unit {
        return {
            // Opens the video only when the trailer id parses as an Int. The trailer start is
            // tracked in every case.
            program.trailer?.id?.toIntOrNull()?.let(navigator::openVideo)
            analytics.trackTrailerStarted(program.title)
        }
    }

    private fun onPlayClick(program: Program): (String, String) -> Unit {
        return { url, playProvider ->
            navigator.openUrl(url)
            analytics.trackPlayProviderSelected(program.title, playProvider)
        }
    }

    private fun onParticipantClick(): (String, String) -> Unit {
        return { participantSlug, participantName ->
            navigator.openParticipant(participantSlug)
            analytics.trackParticipantSelected(participantName)
        }
    }

    private fun onReviewsClick(): () -> Unit {
        return { analytics.trackReviewClick() }
    }

    private fun onDescriptionExpand(program: Program): () -> Unit {
        return { analytics.trackDescriptionExpand(program.title) }
    }

    private fun onBroadcastIdClick(program: Program): (String) -> Unit {
        return { id ->
            navigator.openBroadcast(id)
            analytics.trackBroadcastClick(program.title)
        }
    }

    private fun onEpisodeIdClick(program: Program): (String) -> Unit {
        return { id ->
            navigator.openBroadcast(id)
            analytics.trackEpisodeClick(program.title)
        }
    }

    private fun onShareClick(program: Program): (String, String, String) -> Unit {
        // The program title is passed along with the view's share title, message and URL.
        return { title, message, url -> navigator.shareContent(program.title, title, message, url) }
    }

    private fun onUniversalLinkClick(): (UniversalLinkFormat?, String, String) -> Unit {
        return { format, campaignId, text ->
            if (format != null) {
                val url = format.url ?: ""
                analytics.trackCampaignTextShown(campaignId, text)
                analytics.trackLinkOpened(url)
                navigator.openUniversalLink(format)
            }
        }
    }

    private fun onImdbClick(program: Program): () -> Unit {
        // Opens an empty string when the program has no IMDb link.
        return { navigator.openUrl(program.imdb?.link ?: "") }
    }

    private fun onAdClick(): (String) -> Unit {
        return { creativeId -> navigator.openAdInfo(creativeId) }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every Rx subscription added above. viewModelScope coroutines are cancelled by
        // the ViewModel class itself.
        disposables.dispose()
    }

}
