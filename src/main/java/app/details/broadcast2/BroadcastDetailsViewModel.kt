/*
 * Runs the broadcast details screen by moving data from the network into a shared store, and from
 * the store into one UI state flow. init sets a loading state and starts four listeners: reminder
 * updates, its own state (to replay a queued action after login), account login and logout events,
 * and the store's state stream, which it maps on an io thread into BroadcastDetailsUiState with
 * fresh click callbacks. It then calls loadBroadcast, which fetches details and their dependent
 * data with RxJava and writes the results into the store. Like, dislike and favourite change the
 * store optimistically and then replace it with the server's answer. Anonymous users get a queued
 * action and a login prompt instead. navigator must be assigned before any callback or prompt
 * runs.
 */
package app.details.broadcast2

import keywords2.toDetailsKeywords
import ads.placement.AdItem
import ads.placement.AdSearch
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import async.Async
import async.Async.Success
import com.torlatra.app.App
import com.torlatra.app.DeviceUtils
import com.torlatra.app.TvLogger
import com.torlatra.app.account.AccountManager
import com.torlatra.app.core.api.models.DetailsInfo
import com.torlatra.app.core.api.models.DetailsSectionPartner
import com.torlatra.app.core.api.models.OnlineChannelStream
import com.torlatra.app.core.api.models.PlayProgramProvider
import com.torlatra.app.core.api.models.Program
import com.torlatra.app.core.api.models.ProgramCard
import com.torlatra.app.core.api.models.ProgramReview
import com.torlatra.app.core.api.models.RecommendedPrograms
import com.torlatra.app.core.api.models.SeasonEpisodes
import com.torlatra.app.core.api.models.SlimEpisode
import com.torlatra.app.core.api.models.UniversalLinkFormat
import com.torlatra.app.rating.data.model.RatingResult
import remoteconfig.ConfigSource
import broadcastdetails.BroadcastDetailsInteractor
import broadcastdetails.BroadcastDetailsPresenter
import app.ui.contract.BroadcastDetailsRouter
import app.broadcastdetails.BroadcastDetailsState
import app.ui.mapping.DetailsInfo2
import app.ui.mapping.UiSeason
import app.ui.mapping.UiSeasonsEpisodes
import app.ui.mapping.toUiDetailsInfo
import app.ui.mapping.toUiProgramCard
import app.ui.mapping.toUiSeasonEpisodes
import app.favorites2.FavoritesRepository
import app.ui.action.FavoriteAction
import actions.PendingAction
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import rating2.RatingService
import app.rating.ui.UiRating
import app.rating.ui.toUiRatingList
import app.reminders3.ReminderRepository
import remoteconfig2.RemoteConfigData
import app.programs.ProgramApi
import app.ads4.SectionPartnerImpressionTracker
import java.util.Locale

/**
 * Each dependency is used only through the calls shown here. The store (BroadcastDetailsRouter)
 * holds the data state, and this class derives the UI state from it.
 */
class BroadcastDetailsViewModel(
    private val store: BroadcastDetailsRouter,
    private val detailsInfoRepository: ProgramApi,
    private val analytics: BroadcastDetailsInteractor,
    private val adProvider: AdSearch,
    private val remindersManager: ReminderRepository,
    private val ratingRepository: RatingService,
    private val mFavoritesManager: FavoritesRepository,
    private val accountManager: AccountManager,
    private val impressionTracker: SectionPartnerImpressionTracker,
    private val remoteConfigRepository: ConfigSource,
) : ViewModel() {
    companion object {}

    /**
     * This is lateinit, so reading it before assignment throws
     * UninitializedPropertyAccessException. Every click callback and login prompt reads it.
     */
    lateinit var navigator: BroadcastDetailsPresenter

    // Action to repeat once the user has logged in
    private var pendingAction: PendingAction? = null

    // True while a login prompt started by a user action is open
    private var isWaitingForLogin = false

    /**
     * Every Rx subscription made here is added to this container, and onCleared disposes them
     * together.
     */
    private val disposables = CompositeDisposable()

    // state
    val eventChannel = MutableSharedFlow<FavoriteAction>(
        replay = 0,
        extraBufferCapacity = 1
    )
    /**
     * With replay 0, a collector sees only events emitted after it subscribes. The one-slot extra
     * buffer lets tryEmit in the account handler succeed without suspending while one event is
     * still undelivered.
     */
    val events: SharedFlow<FavoriteAction> = eventChannel

    /**
     * The setter mirrors every assignment into mutableState, so the state flow sees each change.
     * It does not run for this initializer, and mutableState starts from the same default value.
     */
    private var uiState: BroadcastDetailsUiState = BroadcastDetailsUiState()
        set(value) {
            // The backing field is written before the flow. A read of uiState inside a flow
            // collector therefore already sees the new value.
            field = value
            mutableState.value = field
        }
    /**
     * This must be declared after uiState, because it takes uiState's initial value. The setter
     * above writes to it only on later assignments.
     */
    private val mutableState = MutableStateFlow(uiState)
    /**
     * This is a read-only view, so only this class can change the screen state.
     */
    val state: StateFlow<BroadcastDetailsUiState> = mutableState

    /**
     * The throwable is ignored. A failed recommendation request becomes an empty list, so it does
     * not fail the combined load in loadBroadcast.
     */
    private fun fallbackRecommended(it: Throwable): RecommendedPrograms {
        return RecommendedPrograms(emptyList())
    }

    /**
     * This wires up all listeners, then starts loading. Each call launches two more coroutines and
     * adds two more Rx subscriptions, so a second call duplicates every handler.
     */
    fun init(broadcastId: String) {
        // Only the id is known at this point. Storing it in broadcastInfo lets refresh reload the
        // same broadcast before any details have arrived.
        uiState = uiState.copy(
            broadcastDetailsStatus = BroadcastDetailsStatus.Loading,
            user = accountManager.activeUser,
            broadcastInfo = DetailsInfo2(id = broadcastId)
        )
        // Each reminder update re-reads this broadcast's reminders. The emitted flag says whether
        // the change was recurring, which selects the analytics event in refreshReminders.
        viewModelScope.launch {
            remindersManager.reminderUpdates.collect { isRecurring ->
                refreshReminders(isRecurring)
            }
        }
        viewModelScope.launch {
            // This runs on every state emission. A pending action replays once, on the first
            // emission where the user is Authenticated.
            state.collect { current ->
                if (current.user is AccountManager.AccountState.Authenticated) {
                    // When no action is queued, this emission is skipped. Most emissions take this
                    // path.
                    val action = pendingAction ?: return@collect
                    // The action is cleared before it is dispatched. The dispatched call may
                    // change state and re-trigger this collector, and it must not find the same
                    // action again.
                    pendingAction = null
                    // The replayed call now sees an Authenticated user, so it takes the server
                    // path directly. The like, dislike and favourite paths also see
                    // isWaitingForLogin still set.
                    when (action) {
                        is PendingAction.Like -> likeProgram(action.ratingResult)
                        is PendingAction.Dislike -> dislikeProgram(action.ratingResult)
                        is PendingAction.Favorite -> toggleFavorite(
                            action.programId,
                            action.programSlug,
                            action.programTitle,
                            action.isRecommended
                        )
                        is PendingAction.Reminder -> setReminder(
                            action.id,
                            action.startTime,
                            action.channelImgUrl,
                            action.endTime,
                            action.title,
                            action.channelName,
                            action.placement
                        )
                    }
                    // The flag is reset only after the replay. While it is still true, the
                    // replayed like, dislike or favorite skips its optimistic update and its
                    // changed event.
                    isWaitingForLogin = false
                }
            }
        }
        // Only login and logout events pass the filter. Observing on the main thread keeps these
        // writes to pendingAction and isWaitingForLogin on the same thread as the other Rx results
        // in this class.
        accountManager.getAccountEvents()
            .filter { it is AccountManager.AccountManagerEvent.LoggedOut || it is AccountManager.AccountManagerEvent.LoggedIn }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                if (event is AccountManager.AccountManagerEvent.LoggedIn) {
                    // A login emits a generic event for the screen. tryEmit never suspends, and
                    // with no collector the event is simply dropped.
                    eventChannel.tryEmit(FavoriteAction.Generic())
                } else if (event is AccountManager.AccountManagerEvent.LoggedOut) {
                    // Logging out drops any action queued for after login, so it can never run for
                    // a different account.
                    pendingAction = null
                    // Collectors are told the session is now unauthorized, after the queued action
                    // has been discarded.
                    eventChannel.tryEmit(FavoriteAction.Unauthorized())
                    // With the flag cleared, a later like or favourite applies its optimistic
                    // update and emits its changed event again.
                    isWaitingForLogin = false
                }
            }
            .addTo(disposables)
        // Every store state is mapped into a complete new UI state. All callbacks are rebuilt on
        // each emission, so each callback captures that emission's details, reminders and
        // favourites.
        store.observeState()
            .map { update ->
                val user = update.user()
                // Throwing here ends the whole updates subscription. The error handler only logs,
                // so later store updates no longer reach uiState.
                val info = update.detailsInfo() ?: throw IllegalStateException("Program cannot be null")
                // Missing lists and maps fall back to empty. Of all the store fields, only
                // detailsInfo and remoteConfig must be present.
                val seasonsEpisodes = update.seasonsEpisodes() ?: emptyList()
                val recommendedPrograms = update.recommendedPrograms()?.programs ?: emptyList()
                val ratings = update.ratings() ?: emptyList()
                val reminders = update.reminders() ?: emptyMap()
                val favoritesProgramsIds = update.favourites() ?: emptyList()
                val ads = update.ads() ?: emptyList()
                // Missing remote config ends the mapping subscription in the same way as missing
                // details.
                val remoteConfig: RemoteConfigData = update.remoteConfig()
                    ?: throw IllegalStateException("RemoteConfig cannot be null")
                // Genre names feed the play provider tracking. An absent broadcast or genre list
                // gives no genres.
                val genres = info.broadcast?.genresList?.map { it.name } ?: emptyList()
                // The arguments are positional, so their order must match toUiDetailsInfo's
                // parameter list. The reminder option and favourite check are lookups over this
                // emission's maps.
                val broadcastDetails = info.toUiDetailsInfo(
                    onPlayProviderClick(info.title, genres),
                    getReminderOption(reminders),
                    onGenreClick(),
                    onSubGenreClick(),
                    onBroadcastClick(),
                    onReminderClick(),
                    onPartnerClick(),
                    onPartnerImpression(),
                    onReviewClick(),
                    isFavorite(favoritesProgramsIds),
                    onProgramClick(),
                    onFavoriteClick(),
                    onImpression(),
                    onStreamClick(info)
                )
                // Recommended cards share the favourites check with the main program. Their click
                // tracking reports only the card's title.
                val recommended = recommendedPrograms.map { card ->
                    card.toUiProgramCard(
                        isFavorite(favoritesProgramsIds),
                        onRecommendedReviewClick(),
                        onGenreClick(),
                        onSubGenreClick(),
                        onProgramCardClick { _, _, programTitle ->
                            analytics.trackRecommendedProgramClick(programTitle)
                        },
                        onRecommendedFavoriteClick()
                    )
                }
                // Seasons are built only when the details include a program. A broadcast without
                // one shows an empty seasons section.
                val program = info.program
                // Each season chip gets its own click handler, made by applying onSeasonClick to
                // the program and that season's number.
                val seasons = if (program != null) {
                    // The selected season is the seasonNumber of the last loaded season list, or 0
                    // when nothing is loaded yet.
                    UiSeasonsEpisodes(
                        seasonsEpisodes.lastOrNull()?.seasonNumber ?: 0,
                        program.seasonNumbers.map { number ->
                            UiSeason(number, onSeasonClick()(program, number))
                        },
                        seasonsEpisodes.map { episodes ->
                            episodes.toUiSeasonEpisodes(
                                program,
                                onEpisodeClick(),
                                onPlayProviderClick(
                                    info.title,
                                    info.broadcast?.genresList?.map { it.name } ?: emptyList()
                                ),
                                onEpisodeTitleClick()
                            )
                        }
                    )
                } else {
                    // This default has no selected season and no lists.
                    UiSeasonsEpisodes()
                }
                // Ratings are mapped against the program. Each one gets like and dislike handlers
                // that route to likeProgram and dislikeProgram.
                val uiRatings: List<UiRating> = ratings.toUiRatingList(info.program, onLikeClick(), onDislikeClick())
                // This copies uiState as it is when the mapping runs, on the io thread. Fields not
                // listed, such as errorMessage, carry over from that snapshot.
                uiState.copy(
                    broadcastDetailsStatus = BroadcastDetailsStatus.Success,
                    user = user,
                    broadcastInfo = broadcastDetails,
                    seasonsEpisodes = seasons,
                    recommendedPrograms = recommended,
                    ratings = uiRatings,
                    reminders = reminders,
                    isOddsEnabled = App.externalConfig.enabledBettingIntegrations.isNotEmpty(),
                    onBackClick = onBackClick(info),
                    onBroadcastClick = onRelatedBroadcastClick(info),
                    onParticipantClick = onParticipantClick(),
                    onMoreReviewsClick = onReviewsClick(),
                    onExpandDescriptionClicked = onExpandClick(info),
                    onChannelClick = onChannelClick(info),
                    onChannelLogoClick = onChannelLogoClick(info),
                    onImdbClick = onImdbClick(info),
                    onShareClick = onShareClick(info),
                    onSponsorBarClick = onUniversalLinkClick(),
                    topAdItem = ads.getOrNull(0),
                    topAdEnabled = remoteConfig.broadcastAdToppanoramaEnabled,
                    topAdPosition = remoteConfig.broadcastAdToppanoramaPosition,
                    topAdThreshold = remoteConfig.broadcastAdToppanoramaThreshold,
                    bottomAdItem = ads.getOrNull(1),
                    bottomAdEnabled = remoteConfig.broadcastAdPanorama1Enabled,
                    bottomAdPosition = remoteConfig.broadcastAdPanorama1Position,
                    bottomAdThreshold = remoteConfig.broadcastAdPanorama1Threshold,
                    onCogwheelClicked = onCreativeClick()
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ uiState = it }, { error ->
                Log.d("####BDVM", "store.updates() | Error: $error")
            })
            .addTo(disposables)
        // Loading starts only after the store subscription above exists, so the state set by
        // loadBroadcast is observed.
        loadBroadcast(broadcastId)
    }

    /**
     * Reloads the current broadcast.
     */
    fun refresh() {
        // This reuses the id stored by init, or a newer one if a mapping has replaced
        // broadcastInfo since.
        loadBroadcast(uiState.broadcastInfo.id)
    }

    /**
     * Load broadcast details.
     *
     * @param broadcastId
     */
    fun loadBroadcast(broadcastId: String) {
        // Each call adds another subscription to disposables. switchMap disposes the earlier inner
        // stream when observeUser emits again, so a new user starts a fresh full load.
        observeUser()
            .switchMap { user ->
                Observables.combineLatest(
                    Observable.just(user),
                    getDetailsInfo(broadcastId, App.externalConfig.enabledBettingIntegrations).flatMap { detailsInfo ->
                        Observables.combineLatest(
                            Observable.just(detailsInfo),
                            getAds(detailsInfo),
                            getReminders(detailsInfo),
                            getRatings(detailsInfo.program, user).startWith(Observable.just(emptyList())),
                            getSeasonsEpisodes(detailsInfo.program).startWith(Observable.just(emptyList()))
                        ) { info, ads, reminders, ratings, seasonsEpisodes ->
                            AA5(info, ads, reminders, ratings, seasonsEpisodes)
                        }.subscribeOn(ioScheduler())
                    },
                    getRecommendedPrograms(broadcastId).startWith(Observable.just(RecommendedPrograms(emptyList()))),
                    getFavoritesProgramsIds(),
                    getRemoteConfig()
                ) { currentUser, details, recommendedPrograms, favoritesProgramsIds, remoteConfig ->
                    A5(currentUser, details, recommendedPrograms, favoritesProgramsIds, remoteConfig)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                val (user, details, recommendedPrograms, favoritesProgramsIds, remoteConfig) = data
                // The data arrives through combineLatest, which emits only after every source has
                // emitted once. Ratings, seasons and recommendations start with empty values, so a
                // first emission can carry them empty, and another follows as each real result
                // arrives. Each emission writes the store again. The destructuring order must
                // match AA5's field order.
                val (detailsInfo, ads, loadedReminders, ratings, seasonsEpisodes) = details
                // The reducer runs against the store's current state, so reminders is read as the
                // store holds it at that moment.
                store.setState {
                    // Loaded reminders are applied only on the first load. After that, the store
                    // value set by refreshReminders is kept, so a reload cannot overwrite a newer
                    // reminder change.
                    val reminders = if (this.reminders is Async.Loading) {
                        // The store still marks reminders as loading only until the first
                        // successful write.
                        TvLogger.logDebug("reminders2", "combineLatest: initial set = $loadedReminders")
                        // This loaded map becomes the baseline that refreshReminders later
                        // replaces.
                        Success(loadedReminders)
                    } else {
                        // Any value the store already holds, including one set by
                        // refreshReminders, wins over the loaded one.
                        TvLogger.logDebug("reminders2", "combineLatest: keeping existing = ${this.reminders()}")
                        // The existing Async value is kept unchanged, not re-wrapped.
                        this.reminders
                    }
                    // Every field except reminders is overwritten with this load's results, each
                    // wrapped as Success.
                    copy(
                        user = Success(user),
                        detailsInfo = Success(detailsInfo),
                        ads = Success(ads),
                        reminders = reminders,
                        ratings = Success(ratings),
                        seasonsEpisodes = Success(seasonsEpisodes),
                        recommendedPrograms = Success(recommendedPrograms),
                        favourites = Success(favoritesProgramsIds),
                        remoteConfig = Success(remoteConfig)
                    )
                }
            }, { error ->
                uiState = uiState.copy(broadcastDetailsStatus = BroadcastDetailsStatus.Error, errorMsg = error.localizedMessage)
                // Any error from the details, ads, reminders, ratings, favourites or remote config
                // sources ends this load. Only recommendations and seasons have fallbacks. The
                // screen shows Error with the error's localized message.
                Log.d("####D", "Error: ${error.localizedMessage}")
            })
            .addTo(disposables)
    }

    /**
     * Each account state emission restarts the whole load through switchMap in loadBroadcast.
     */
    private fun observeUser(): Observable<AccountManager.AccountState> {
        return accountManager.observeAccountState()
    }

    /**
     * The value from enabledBettingIntegrations is passed as oddsProvider, and the request runs on
     * a new thread.
     */
    private fun getDetailsInfo(broadcastId: String, oddsProvider: String): Observable<DetailsInfo> {
        return detailsInfoRepository.getDetailsInfo(broadcastId = broadcastId, oddsProvider = oddsProvider)
            .subscribeOn(ioScheduler())
    }

    /**
     * A failed request yields an empty recommendation list instead of an error.
     */
    private fun getRecommendedPrograms(broadcastId: String): Observable<RecommendedPrograms> {
        return detailsInfoRepository.getRecommendedPrograms(broadcastId)
            .subscribeOn(ioScheduler())
            .onErrorReturn { fallbackRecommended(it) }
    }

    private fun getFavoritesProgramsIds(): Observable<List<String>> {
        // fromCallable reads the favourites once per subscription. A later change shows up only
        // through an explicit re-read, as in toggleFavorite.
        return Observable.fromCallable {
            // The ids are turned into strings, so they compare directly with the string program
            // ids used in the UI and store.
            mFavoritesManager.programFavoriteIds.map { it.toString() }.toList()
        }.subscribeOn(ioScheduler())
    }

    /**
     * This gives a stream of remote config values. Each new value feeds combineLatest and writes
     * the store again.
     */
    private fun getRemoteConfig(): Observable<RemoteConfigData> {
        return remoteConfigRepository.observeConfig().toObservable().subscribeOn(ioScheduler())
    }

    /**
     * When the app has no ad config, no ad request is made.
     */
    private fun getAds(detailsInfo: DetailsInfo): Observable<List<AdItem>> {
        val ads = if (App.externalConfig.getAdConfig() != null) {
            // defer builds the ad targeting at subscription time, so that work runs on the io
            // scheduler along with the ad request.
            Observable.defer {
                // The keywords are derived from these details when the stream is subscribed, not
                // when getAds is called.
                val targeting = detailsInfo.toDetailsKeywords()
                // fromCallable runs searchAds once per subscription. An exception from it fails
                // the whole load, since getAds has no fallback.
                Observable.fromCallable {
                    adProvider.searchAds(
                        targeting.channelNames,
                        targeting.bradeVik,
                        targeting.id,
                        targeting.programType,
                        targeting.genre,
                        targeting.genericTags,
                        targeting.tournamentSlug
                    )
                }
            }
        } else {
            // Devices that cannot show ads get an empty list, so both ad slots end up null.
            Observable.just(emptyList())
        }
        // The whole ad branch, including the targeting built in defer, runs on a new thread.
        return ads.subscribeOn(ioScheduler())
    }

    /**
     * Both callers pass force as true, by default or explicitly.
     */
    private fun getReminders(detailsInfo: DetailsInfo, force: Boolean = true): Observable<Map<String, Int>> {
        return Observable.fromCallable {
            // runBlocking blocks the scheduler thread while the suspending reminder lookup runs.
            // Each subscription gets its own new thread from ioScheduler.
            runBlocking {
                // associate keeps the last entry for a repeated broadcastId. Two reminders for one
                // broadcast therefore leave only the later one's option index.
                remindersManager.getBroadcastReminders(detailsInfo, force).associate { reminder ->
                    reminder.broadcastId to getReminderOptionIndex(reminder.startTime, reminder.notificationTime)
                }
            }
        }.subscribeOn(ioScheduler())
    }

    /**
     * Without a program id, no request is made and the ratings are empty.
     */
    private fun getRatings(program: Program?, user: AccountManager.AccountState): Observable<List<RatingResult>> {
        val id = program?.id
        if (id != null) {
            // An anonymous user is passed as an empty userId. An authenticated user is passed by
            // the account's accessKey.
            val userId = when (user) {
                is AccountManager.AccountState.Anonymous -> ""
                is AccountManager.AccountState.Authenticated -> user.account.accessKey
            }
            return ratingRepository.getRatings(id, userId).subscribeOn(ioScheduler())
        }
        return Observable.just(emptyList())
    }

    /**
     * An absent program yields no seasons.
     */
    private fun getSeasonsEpisodes(program: Program?, seasonNumber: Int? = null): Observable<List<SeasonEpisodes>> {
        if (program == null) {
            return Observable.just(emptyList())
        }
        // Seasons are fetched only when the program type matches "serier", ignoring case. Every
        // other type yields an empty list.
        return if (program.programType.lowercase(Locale.ROOT) == "serier") {
            // With no season number, only the first entry of seasonNumbers is requested. For
            // example, [3, 2, 1] requests [3], and an empty list requests nothing. On click, the
            // chosen season is requested alone.
            detailsInfoRepository.getSeasonEpisodes(
                program.slug,
                program.id,
                if (seasonNumber == null) program.seasonNumbers.take(1) else listOf(seasonNumber)
            )
                .subscribeOn(ioScheduler())
                .onErrorReturn { emptyList() }
        } else {
            // Non-series programs get an empty season list without a request.
            Observable.just(emptyList())
        }
    }

    /**
     * Maps the time between notification and start (in seconds) to a reminder option index.
     */
    private fun getReminderOptionIndex(startTimeUnix: Long, notificationTimeUnix: Long): Int {
        // Integer division truncates. For example, 600 s before start gives 10 min and index 2.
        // 179 s gives 2 min and index 0. 1200 s gives 20 min and index 3.
        val minutes = (startTimeUnix - notificationTimeUnix) / 60
        // The when checks the bounds top-down, so each bucket is a range of whole minutes: 0 to 2,
        // 3 to 9, 10 to 19, then 20 or more.
        return when {
            // Negative minutes, when the notification comes after the start, also land in index 0.
            // For example, -120 s gives -2 min.
            minutes <= 2L -> 0
            minutes <= 9L -> 1
            minutes <= 19L -> 2
            else -> 3
        }
    }

    /**
     * Reminder updates that arrive before the details have loaded are ignored.
     */
    private fun refreshReminders(isRecurring: Boolean) {
        // The store's details are needed to look up this broadcast's reminders, so nothing is
        // fetched until they exist.
        val info = store.state.detailsInfo() ?: return
        TvLogger.logDebug("reminders2", "refreshReminders")
        // The force flag asks for a fresh read each time.
        getReminders(info, true)
            .subscribeOn(ioScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ reminders ->
                TvLogger.logDebug("reminders2", "refreshReminders success: $reminders")
                // A recurring change always produces the recurring event, even when the map is
                // unchanged.
                if (isRecurring) {
                    analytics.trackRecurringReminder(info.title)
                }
                // A change is tracked only when the result differs from what the UI shows and the
                // refresh was not recurring. Recurring refreshes are tracked above instead.
                if (reminders != uiState.reminders && !isRecurring) {
                    // The comparison uses the UI copy, which can lag the store by one mapping
                    // pass.
                    analytics.trackReminderChanged(info.title)
                }
                // Writing the store triggers a new mapping, which brings the new reminders into
                // uiState.
                TvLogger.logDebug("reminders2", "refreshReminders setState: $reminders")
                // This store value is the one loadBroadcast keeps when it reloads.
                store.setState { copy(reminders = Success(reminders)) }
            }, { error ->
                TvLogger.logDebug("reminders2", "Failed to refresh broadcast reminders: ${error.message}")
            })
            .addTo(disposables)
    }

    /**
     * Either this queues the like and asks for login, or it sends the like or unlike to the server
     * and then reloads the ratings.
     */
    private fun likeProgram(ratingResult: RatingResult) {
        // The user is read from the UI state, so it follows the store only after a mapping has
        // finished.
        val user = uiState.user
        // A null user is treated as anonymous. The action is queued, and it is dropped if the
        // login prompt is dismissed.
        if (user is AccountManager.AccountState.Anonymous || user == null) {
            // Only one action is queued at a time. A new like replaces any earlier queued action.
            pendingAction = PendingAction.Like(ratingResult)
            isWaitingForLogin = true
            // The lambda runs when the prompt is dismissed, discarding the queued like.
            navigator.showLoginForRating {
                pendingAction = null
                isWaitingForLogin = false
            }
        } else if (user is AccountManager.AccountState.Authenticated) {
            // The accessKey is the userId for the rating calls and the ratings reload.
            val userId = user.account.accessKey
            val programId = ratingResult.programId.toString()
            // The store's copy is preferred over the clicked one, because the store may hold a
            // newer state after an earlier click.
            val current = (store.state.ratings() ?: emptyList())
                .firstOrNull { it.programId.toString() == programId }
            // This reads the liked state before the optimistic flip below. That decides whether to
            // call like or removeLike.
            val isLiked = (current ?: ratingResult).ratings.likes.hasLiked == 1
            // While a replay after login is running, the optimistic flip is skipped, and the
            // server result alone sets the ratings.
            if (!isWaitingForLogin) {
                store.setState {
                    // The flip applies to every rating result in the store, not only the one
                    // matching programId. Liking also clears an existing dislike. For example,
                    // likes 4/0 and dislikes 2/1 become likes 5/1 and dislikes 1/0.
                    copy(ratings = Success((ratings() ?: emptyList()).map { result ->
                        val likes = result.ratings.likes
                        // The like state toggles. For example, hasLiked 0 with rating 4 becomes
                        // hasLiked 1 with rating 5, and hasLiked 1 with rating 5 goes back to 0
                        // and 4.
                        val likesRating = likes.copy(
                            rating = if (likes.hasLiked == 0) likes.rating + 1 else likes.rating - 1,
                            hasLiked = if (likes.hasLiked == 0) 1 else 0
                        )
                        // A dislike is removed only when it is set. Otherwise the dislike values
                        // stay as they are.
                        val dislikes = result.ratings.dislikes
                        // Only the likes and dislikes inside ratings change. All other fields of
                        // the result are kept.
                        result.copy(
                            ratings = result.ratings.copy(
                                likes = likesRating,
                                dislikes = dislikes.copy(
                                    rating = if (dislikes.hasDisliked == 1) dislikes.rating - 1 else dislikes.rating,
                                    hasDisliked = if (dislikes.hasDisliked == 1) 0 else dislikes.hasDisliked
                                )
                            )
                        )
                    }))
                }
            }
            (if (!isLiked) ratingRepository.submitRating(programId, userId) else ratingRepository.deleteRating(programId, userId))
                .andThen(ratingRepository.getRatings(programId, userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ results ->
                    results.forEach { result ->
                        if (result.ratings.likes.hasLiked == 1) {
                            // Tracking runs once per returned result that is liked, using the
                            // program title from the UI state. A broadcast with no program tracks
                            // nothing.
                            uiState.broadcastInfo.program?.let { analytics.trackLike(it.title) }
                        }
                    }
                    // The server ratings replace the optimistic values, whether or not the flip
                    // was skipped.
                    store.setState { copy(ratings = Success(results)) }
                    // Collectors are notified only for likes made directly, not for replays after
                    // login.
                    if (!isWaitingForLogin) {
                        viewModelScope.launch {
                            // emit suspends, so it runs in a coroutine on the view model scope.
                            eventChannel.emit(FavoriteAction.Generic())
                        }
                    }
                }, { error ->
                    uiState = uiState.copy(broadcastDetailsStatus = BroadcastDetailsStatus.Error, errorMsg = error.localizedMessage)
                    // A failed rating call sets the whole screen to Error, including the details
                    // already shown.
                    Log.d("####D", "Error: ${error.localizedMessage}")
                })
                .addTo(disposables)
        }
    }

    /**
     * This mirrors likeProgram for dislikes, with its own server calls and analytics event.
     */
    private fun dislikeProgram(ratingResult: RatingResult) {
        // As with likes, a null user counts as anonymous.
        val user = uiState.user
        if (user is AccountManager.AccountState.Anonymous || user == null) {
            // A queued dislike replaces any earlier queued action.
            pendingAction = PendingAction.Dislike(ratingResult)
            isWaitingForLogin = true
            // Dismissing the rating login prompt discards the queued dislike.
            navigator.showLoginForRating {
                pendingAction = null
                isWaitingForLogin = false
            }
        } else if (user is AccountManager.AccountState.Authenticated) {
            // The accessKey is again the userId for the rating calls.
            val userId = user.account.accessKey
            // The program id is compared as a string, both to find the stored result and in the
            // server calls.
            val programId = ratingResult.programId.toString()
            // This reads the disliked state before the optimistic flip below.
            val current = (store.state.ratings() ?: emptyList())
                .firstOrNull { it.programId.toString() == programId }
            // When this is true the program is not yet disliked, so postReview is called.
            // Otherwise updateRating is called.
            val hasNotDisliked = (current ?: ratingResult).ratings.dislikes.hasDisliked == 0
            // The optimistic change is skipped during a replay after login, as for likes.
            if (!isWaitingForLogin) {
                store.setState {
                    // Like the like flip, this is applied to every rating result in the store.
                    copy(ratings = Success((ratings() ?: emptyList()).map { result ->
                        val likes = result.ratings.likes
                        // Disliking also clears an existing like. For example, likes 5/1 and
                        // dislikes 1/0 become likes 4/0 and dislikes 2/1.
                        val likesRating = likes.copy(
                            rating = if (likes.hasLiked == 1) likes.rating - 1 else likes.rating,
                            hasLiked = if (likes.hasLiked == 1) 0 else likes.hasLiked
                        )
                        // The dislike state toggles. For example, hasDisliked 0 with rating 1
                        // becomes 1 with rating 2.
                        val dislikes = result.ratings.dislikes
                        // Only the likes and dislikes inside ratings change. All other fields are
                        // kept.
                        result.copy(
                            ratings = result.ratings.copy(
                                likes = likesRating,
                                dislikes = dislikes.copy(
                                    rating = if (dislikes.hasDisliked == 0) dislikes.rating + 1 else dislikes.rating - 1,
                                    hasDisliked = if (dislikes.hasDisliked == 0) 1 else 0
                                )
                            )
                        )
                    }))
                }
            }
            (if (!hasNotDisliked) ratingRepository.updateRating(programId, userId) else ratingRepository.postReview(programId, userId))
                .andThen(ratingRepository.getRatings(programId, userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ results ->
                    results.forEach { result ->
                        if (result.ratings.dislikes.hasDisliked == 1) {
                            // Tracking runs once per returned result that is disliked.
                            uiState.broadcastInfo.program?.let { analytics.trackDislike(it.title) }
                        }
                    }
                    // The server results replace the optimistic values in the store.
                    store.setState { copy(ratings = Success(results)) }
                    // Replays after login do not notify collectors.
                    if (!isWaitingForLogin) {
                        viewModelScope.launch {
                            eventChannel.emit(FavoriteAction.Generic())
                        }
                    }
                }, { error ->
                    uiState = uiState.copy(broadcastDetailsStatus = BroadcastDetailsStatus.Error, errorMsg = error.localizedMessage)
                    // A failed dislike also puts the whole screen into Error.
                    Log.d("####D", "Error: ${error.localizedMessage}")
                })
                .addTo(disposables)
        }
    }

    /**
     * This either queues the reminder and asks for login, or hands the reminder dialog to the
     * navigator.
     */
    private fun setReminder(
        id: String,
        startTime: Long,
        channelImgUrl: String,
        endTime: Long,
        title: String,
        channelName: String,
        placement: String
    ) {
        // The user comes from the UI state, as in the rating paths.
        val user = uiState.user
        // With a null user, nothing happens, unlike the rating paths, which treat null as
        // anonymous.
        if (user != null) {
            // The when covers both account states, so no other case is possible here.
            when (user) {
                is AccountManager.AccountState.Anonymous -> {
                    // The placement is kept with the queued action, so the replay reports the same
                    // placement.
                    pendingAction = PendingAction.Reminder(
                        id, startTime, channelImgUrl, endTime, title, channelName, placement
                    )
                    isWaitingForLogin = true
                    // The lambda runs when the reminder login prompt is dismissed and discards the
                    // queued reminder.
                    navigator.showReminderLogin {
                        pendingAction = null
                        isWaitingForLogin = false
                    }
                }
                is AccountManager.AccountState.Authenticated -> {
                    // The current option comes from the UI reminders map, or -1 when none is set.
                    // The program id is parsed with toIntOrNull, so a non-numeric id is passed as
                    // null. The first lambda emits a generic event and the second does nothing.
                    navigator.setReminder(
                        id,
                        startTime,
                        channelImgUrl,
                        uiState.reminders[id] ?: -1,
                        uiState.broadcastInfo.program?.id?.toIntOrNull(),
                        {
                            // This emits through a coroutine, because emit suspends.
                            viewModelScope.launch {
                                eventChannel.emit(FavoriteAction.Generic())
                            }
                        },
                        {},
                        endTime,
                        title,
                        channelName
                    )
                }
            }
        }
    }

    /**
     * The isRecommended flag only picks the login prompt variant. It is also kept in the queued
     * action.
     */
    private fun toggleFavorite(programId: String, programSlug: String, programTitle: String, isRecommended: Boolean) {
        // A null user does nothing here, as in setReminder.
        val user = uiState.user
        if (user != null) {
            when (user) {
                is AccountManager.AccountState.Anonymous -> {
                    // A queued favourite replaces any earlier queued action.
                    pendingAction = PendingAction.Favorite(programId, programSlug, programTitle, isRecommended)
                    isWaitingForLogin = true
                    // Dismissing the login prompt discards the queued favourite.
                    navigator.showRecommendationLogin(isRecommended) {
                        pendingAction = null
                        isWaitingForLogin = false
                    }
                }
                is AccountManager.AccountState.Authenticated -> {
                    // The favourite state is taken before the optimistic toggle, and the changed
                    // event reports it.
                    val isFavorite = (store.state.favourites() ?: emptyList()).contains(programId)
                    // During a replay after login, the optimistic toggle is skipped.
                    if (!isWaitingForLogin) {
                        store.setState {
                            // The toggle works on the store's favourites list at the moment the
                            // reducer runs.
                            val ids = favourites() ?: emptyList()
                            // This is an optimistic toggle: the id is removed if present,
                            // otherwise added. The favourites re-read below replaces it.
                            copy(favourites = Success(if (ids.contains(programId)) ids - programId else ids + programId))
                        }
                    }
                    // toInt throws for a non-numeric programId.
                    mFavoritesManager.toggleProgramFavorite(com.torlatra.app.api.v2.models.Program(programId.toInt(), programTitle))
                        .doOnNext { analytics.trackFavoriteClick(programTitle) }
                        .flatMap { getFavoritesProgramsIds() }
                        .subscribe({ ids ->
                            store.setState { copy(favourites = Success(ids)) }
                            // Unlike the rating paths, this chain has no observeOn, so this update
                            // and the launch run on the thread that delivers the favourites
                            // re-read.
                            if (!isWaitingForLogin) {
                                viewModelScope.launch {
                                    eventChannel.emit(FavoriteAction.Generic())
                                }
                            }
                        }, { error ->
                            uiState = uiState.copy(broadcastDetailsStatus = BroadcastDetailsStatus.Error, errorMsg = error.localizedMessage)
                            // A failed toggle puts the whole screen into Error.
                            Log.d("####D", "Error: ${error.localizedMessage}")
                        })
                        .addTo(disposables)
                }
            }
        }
    }

    /**
     * This rebuilds only the episode lists from the store state. It keeps the selected season and
     * the season chips of the given UI state.
     */
    private fun reduceSeasonsEpisodes(
        uiState: BroadcastDetailsUiState,
        dataState: BroadcastDetailsState
    ): BroadcastDetailsUiState {
        // Unlike the main mapping, this also requires a broadcast. Each missing part throws into
        // onSeasonClick's error handler and sets the Error status.
        val info = dataState.detailsInfo()
            ?: throw IllegalStateException("DetailsInfo is null for Seasons and Episodes reduction")
        val broadcast = info.broadcast
            ?: throw IllegalStateException("Broadcast is null for Seasons and Episodes reduction")
        val program = info.program
            ?: throw IllegalStateException("Program is null for Seasons and Episodes reduction")
        // The title and genres come from the broadcast, not from the top-level details, so the
        // play provider tracking uses the broadcast's values.
        val title = broadcast.title
        val genres = broadcast.genresList.map { it.name }
        // A missing list clears the episodes.
        val seasonsEpisodes = dataState.seasonsEpisodes() ?: emptyList()
        // Only the seasonsEpisodes list inside the seasons state is replaced.
        return uiState.copy(
            seasonsEpisodes = uiState.seasonsEpisodes.copy(
                seasonsEpisodes = seasonsEpisodes.map { episodes ->
                    episodes.toUiSeasonEpisodes(
                        program,
                        onEpisodeClick(),
                        onPlayProviderClick(title, genres),
                        onEpisodeTitleClick()
                    )
                }
            )
        )
    }

    /**
     * The outer function is applied once per season while mapping. The inner function runs on each
     * click.
     */
    private fun onSeasonClick(): (Program, Int) -> () -> Unit = { program, seasonNumber ->
        {
            // The selected season is set, and its episodes are cleared before the request, so the
            // old season's episodes do not show while loading.
            uiState = uiState.copy(
                seasonsEpisodes = uiState.seasonsEpisodes.copy(selectedSeason = seasonNumber, seasonsEpisodes = emptyList())
            )
            // The map stores the episodes, then reduces them against uiState as it is at that
            // moment. That value already has the cleared list set above.
            getSeasonsEpisodes(program, seasonNumber)
                .map { seasonsEpisodes -> store.setState { copy(seasonsEpisodes = Success(seasonsEpisodes)) } }
                .map { dataState -> reduceSeasonsEpisodes(uiState, dataState) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ uiState = it }, { error ->
                    uiState = uiState.copy(broadcastDetailsStatus = BroadcastDetailsStatus.Error, errorMsg = error.localizedMessage)
                    Log.d("####D", "Error: ${error.localizedMessage}")
                })
                .addTo(disposables)
            // Tracking runs on click, before the episodes load and whether or not they succeed.
            analytics.trackSeasonClick(program.title)
        }
    }

    /**
     * -1 means there is no reminder for that broadcast id.
     */
    private fun getReminderOption(reminders: Map<String, Int>): (String) -> Int = { broadcastId ->
        reminders[broadcastId] ?: -1
    }

    /**
     * The check uses the favourites list of the mapping that built it. A later toggle reaches it
     * only through the next mapping.
     */
    private fun isFavorite(favouriteProgramsIds: List<String>): (String) -> Boolean = { programId ->
        favouriteProgramsIds.contains(programId)
    }

    /**
     * By default, onDone tracks the title, the genres joined with ", " and the provider name. For
     * example, ["Drama", "Sport"] is tracked as "Drama, Sport".
     */
    private fun onPlayProviderClick(
        title: String,
        genres: List<String>,
        onDone: (PlayProgramProvider) -> Unit = {
            analytics.onPlayProviderPlay(title, genres.joinToString(", "), it.name)
        }
    ): (PlayProgramProvider) -> () -> Unit = { playProgramProvider ->
        {
            // Providers with an empty url are ignored, with no navigation and no tracking.
            if (playProgramProvider.url.isNotEmpty()) {
                // The url is opened before tracking, so the navigator call runs even if tracking
                // later throws.
                navigator.openUrl(playProgramProvider.url)
                // The onDone given by the caller runs only after a url was opened.
                onDone(playProgramProvider)
            }
        }
    }

    /**
     * The default onDone does nothing, so the details mapping, which passes no onDone, opens
     * program details without tracking.
     */
    private fun onProgramClick(
        onDone: (String, String, String) -> Unit = { _, _, _ -> }
    ): (Program) -> () -> Unit = { program ->
        {
            // Navigation uses the program's id and slug.
            navigator.openProgramDetails(program.id, program.slug)
            onDone(program.id, program.slug, program.title)
        }
    }

    /**
     * Here onDone is required. The recommended cards use it to track the card title.
     */
    private fun onProgramCardClick(
        onDone: (String, String, String) -> Unit
    ): (ProgramCard) -> () -> Unit = { card ->
        {
            // Navigation uses the card's id and slug.
            navigator.openProgramDetails(card.id, card.slug)
            onDone(card.id, card.slug, card.title)
        }
    }

    /**
     * The broadcast title is read from uiState at click time, not when the callback was built.
     */
    private fun onGenreClick(): (String) -> () -> Unit = { genreName ->
        {
            // The genre is opened by its name.
            navigator.openGenrePlayStart(genreName)
            analytics.onGenreClick(uiState.broadcastInfo.title, genreName)
        }
    }

    private fun onSubGenreClick(): (String?) -> () -> Unit = { genre ->
        {
            // The genre may be null here and is passed on as it is.
            navigator.openSubGenre(genre)
            // Navigation happens even for a null or empty subgenre, but tracking happens only for
            // a non-empty one.
            if (!genre.isNullOrEmpty()) {
                analytics.onGenreClick(uiState.broadcastInfo.title, genre)
            }
        }
    }

    /**
     * Navigation uses the id, and tracking uses the title, both given by the UI item.
     */
    private fun onBroadcastClick(): (String, String) -> () -> Unit = { broadcastId, broadcastTitle ->
        {
            // This opens another broadcast's details.
            navigator.openBroadcastDetails(broadcastId)
            // The broadcast is tracked by the title passed in, not by this screen's title.
            analytics.trackBroadcastClick(broadcastTitle)
        }
    }

    /**
     * The six reminder fields are bound when the UI is mapped, and the placement is supplied by
     * the clicked view.
     */
    private fun onReminderClick(): (String, Long, String, Long, String, String) -> (String) -> Unit =
        { id, startTime, channelImgUrl, endTime, title, channelName ->
            { placement ->
                setReminder(id, startTime, channelImgUrl, endTime, title, channelName, placement)
            }
        }

    /**
     * The campaign is tracked before the partner link is opened.
     */
    private fun onPartnerClick(): (DetailsSectionPartner) -> () -> Unit = { partner ->
        {
            // A partner link without a url is tracked with an empty string.
            analytics.onCampaignClick(partner.link.url ?: "", partner.campaignId)
            // The whole link is handed to the navigator, not only its url.
            navigator.openUniversalLink(partner.link)
        }
    }

    /**
     * This only tracks impressions and does not navigate.
     */
    private fun onPartnerImpression(): (DetailsSectionPartner) -> () -> Unit = { partner ->
        {
            // The partner's tracking links are passed on as they are.
            impressionTracker.trackImpressions(partner.impTrackingLinks)
        }
    }

    /**
     * The click is always tracked, but only a review with a url is opened.
     */
    private fun onReviewClick(): (ProgramReview) -> () -> Unit = { review ->
        {
            analytics.trackReviewsClick()
            // A review without a url is tracked but nothing opens.
            review.url?.let { navigator.openReview(it) }
        }
    }

    /**
     * This behaves the same as onReviewClick and is used for the recommended cards.
     */
    private fun onRecommendedReviewClick(): (ProgramReview) -> () -> Unit = { review ->
        {
            // The click is tracked in the same way as for the main reviews.
            analytics.trackReviewsClick()
            // As above, a review without a url is only tracked.
            review.url?.let { navigator.openReview(it) }
        }
    }

    /**
     * Favourites clicked in the main details pass isRecommended as false.
     */
    private fun onFavoriteClick(): (String, String, String) -> () -> Unit = { programId, programSlug, programTitle ->
        {
            // This goes through toggleFavorite, including the login queueing.
            toggleFavorite(programId, programSlug, programTitle, false)
        }
    }

    /**
     * Favourites clicked on recommended cards pass isRecommended as true.
     */
    private fun onRecommendedFavoriteClick(): (String, String, String) -> () -> Unit =
        { programId, programSlug, programTitle ->
            {
                // This goes through toggleFavorite with the recommended login prompt.
                toggleFavorite(programId, programSlug, programTitle, true)
            }
        }

    /**
     * One impression sends two analytics calls, both built from the details captured when the UI
     * was mapped.
     */
    private fun onImpression(): (DetailsInfo) -> () -> Unit = { info ->
        {
            // This logs the impression with the broadcast title.
            Log.d("####GA", "Impression [Broadcast]: ${info.title}")
            // The genres are sent as a list of names, or an empty list without a broadcast.
            analytics.onTitleDataViewed(
                info.title,
                info.analyticsData,
                info.broadcast?.genresList?.map { it.name } ?: emptyList()
            )
            // Genres and bradeVik are each joined with ", ". Genres become an empty string when
            // there is no broadcast.
            analytics.onGenreSelected(
                info.title,
                info.broadcast?.genresList?.joinToString(", ") { it.name } ?: "",
                info.bradeVik.joinToString(", ") { it.name }
            )
        }
    }

    /**
     * The stream url is opened without checking whether it is empty.
     */
    private fun onStreamClick(detailsInfo: DetailsInfo): (OnlineChannelStream) -> () -> Unit = { stream ->
        {
            // The stream url is passed on as it is.
            navigator.openUrl(stream.url)
            // Tracking uses the details title and the stream name.
            analytics.onPlayProviderClick(detailsInfo.title, stream.name)
        }
    }

    /**
     * Episode clicks do nothing. Only title clicks are tracked.
     */
    private fun onEpisodeClick(): (SlimEpisode) -> () -> Unit = { {} }

    /**
     * The episode argument is ignored, and only the program title is tracked.
     */
    private fun onEpisodeTitleClick(): (String, SlimEpisode) -> () -> Unit = { programTitle, episode ->
        {
            // The program title is given by the UI item.
            analytics.trackEpisodeClick(programTitle)
        }
    }

    /**
     * This wires rating rows to likeProgram.
     */
    private fun onLikeClick(): (RatingResult) -> () -> Unit = { ratingResult ->
        {
            // This goes through likeProgram, including the login queueing.
            likeProgram(ratingResult)
        }
    }

    /**
     * This wires rating rows to dislikeProgram.
     */
    private fun onDislikeClick(): (RatingResult) -> () -> Unit = { ratingResult ->
        {
            // This goes through dislikeProgram, including the login queueing.
            dislikeProgram(ratingResult)
        }
    }

    /**
     * Navigation back happens before tracking.
     */
    private fun onBackClick(detailsInfo: DetailsInfo): () -> Unit = {
        navigator.goBack()
        analytics.onExit(detailsInfo.title)
    }

    /**
     * The exit title tracked here is this screen's title, not the opened broadcast's title.
     */
    private fun onRelatedBroadcastClick(detailsInfo: DetailsInfo): (String) -> Unit = { broadcastId ->
        navigator.openBroadcastDetails(broadcastId)
        analytics.trackBroadcastClick(detailsInfo.title)
    }

    /**
     * Navigation uses the slug, and tracking uses the name.
     */
    private fun onParticipantClick(): (String, String) -> Unit = { participantSlug, participantName ->
        navigator.openParticipant(participantSlug)
        analytics.onParticipantViewed(participantName)
    }

    /**
     * This only tracks the click and does not navigate.
     */
    private fun onReviewsClick(): () -> Unit = {
        analytics.trackReviewsClick()
    }

    /**
     * This only tracks the expand click, using the title captured at mapping time.
     */
    private fun onExpandClick(detailsInfo: DetailsInfo): () -> Unit = {
        analytics.trackExpandClick(detailsInfo.title)
    }

    /**
     * toInt throws if the channel id is not numeric.
     */
    private fun onChannelClick(detailsInfo: DetailsInfo): (String) -> Unit = { id ->
        navigator.openChannel(id.toInt())
        analytics.trackChannelClick(detailsInfo.title)
    }

    /**
     * The id is parsed with toInt in the same way as in onChannelClick, so a non-numeric id throws
     * here too.
     */
    private fun onChannelLogoClick(detailsInfo: DetailsInfo): (String) -> Unit = { id ->
        navigator.openChannel(id.toInt())
        analytics.trackChannelLogoClick(detailsInfo.title)
    }

    /**
     * When the program or its imdb link is missing, an empty string is passed to openUrl.
     */
    private fun onImdbClick(detailsInfo: DetailsInfo): () -> Unit = {
        navigator.openUrl(detailsInfo.program?.imdb?.link ?: "")
    }

    /**
     * The three values from the UI are passed on in order, after this broadcast's title.
     */
    private fun onShareClick(detailsInfo: DetailsInfo): (String, String, String) -> Unit = { title, message, url ->
        navigator.shareBroadcast(detailsInfo.title, title, message, url)
    }

    /**
     * A null format does nothing. The text argument is not used.
     */
    private fun onUniversalLinkClick(): (UniversalLinkFormat?, String, String) -> Unit = { format, campaignId, text ->
        if (format != null) {
            // A link without a url is tracked with an empty string, as in onPartnerClick.
            analytics.onCampaignClick(format.url ?: "", campaignId)
            // The whole format is handed to the navigator, not only its url.
            navigator.openUniversalLink(format)
        }
    }

    /**
     * The creative id is passed through to the navigator unchanged.
     */
    private fun onCreativeClick(): (String) -> Unit = { creativeId ->
        navigator.showCogwheel(creativeId)
    }

    private fun ioScheduler(): io.reactivex.Scheduler {
        // Every call creates a new thread for each subscription, not a shared pool.
        return io.reactivex.schedulers.Schedulers.newThread()
    }

    /**
     * This runs when the ViewModel is destroyed.
     */
    override fun onCleared() {
        // The superclass cleanup runs before the Rx subscriptions are cleared.
        super.onCleared()
        // This disposes every Rx subscription added above. Coroutines in viewModelScope are
        // cancelled by the ViewModel itself.
        disposables.clear()
    }

    /**
     * This is the combined result of one load: the user, the nested AA5 details bundle,
     * recommendations, favourite ids and remote config.
     */
    data class A5(
        val user: AccountManager.AccountState,
        val detailsInfo: AA5,
        val recommendedPrograms: RecommendedPrograms,
        val favoritesProgramsIds: List<String>,
        val remoteConfig: RemoteConfigData
    )

    /**
     * This holds the results that depend on DetailsInfo, so they are fetched only after the
     * details have loaded.
     */
    data class AA5(
        val detailsInfo: DetailsInfo,
        val ads: List<AdItem>,
        val reminders: Map<String, Int>,
        val ratings: List<RatingResult>,
        val seasonsEpisodes: List<SeasonEpisodes>
    )
}

/**
 * The view model writes its store updates as reducers on the current state; this hands each one to
 * the store's updateState and gives back the state it now holds.
 */
private fun BroadcastDetailsRouter.setState(reducer: BroadcastDetailsState.() -> BroadcastDetailsState): BroadcastDetailsState =
    updateState { it.reducer() } ?: state
