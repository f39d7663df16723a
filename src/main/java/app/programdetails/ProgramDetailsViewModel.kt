package app.programdetails

import ads.placement.AdSearch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads4.SectionPartnerImpressionTracker
import app.contracts.DetailAnalytics
import app.contracts.ProgramLocalSource
import app.contracts.StateStore
import app.favorites2.FavoritesRepository
import app.programdetails.ProgramDetailsContract.FavoriteAction
import app.programdetails.ProgramDetailsContract.PendingAction
import app.programs.ProgramApi
import app.remind.ReminderAdded
import app.remind.ReminderRemoved
import app.reminders3.ReminderRepository
import app.reminders3.ReminderType
import com.torlatra.app.account.AccountManager
import com.torlatra.app.core.api.models.Program
import com.torlatra.app.core.api.models.RecommendedPrograms
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.Observables
import jh.v_2
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import rating2.RatingService
import remoteconfig.ConfigSource
import remoteconfig2.RemoteConfigData
import settings.SettingsRepository
import java.util.concurrent.TimeUnit

internal class ProgramDetailsViewModel(
    private val storeContract: StateStore,
    private val repository: ProgramLocalSource,
    private val detailsInfoRepository: ProgramApi,
    private val analyticsManager: DetailAnalytics,
    private val mAdProvider: AdSearch,
    private val settingsRepository: SettingsRepository,
    private val remindersManager: ReminderRepository,
    private val mRatingRepository: RatingService,
    private val mFavoritesManager: FavoritesRepository,
    private val accountManager: AccountManager,
    private val impressionTracker: SectionPartnerImpressionTracker,
    private val remoteConfigRepository: ConfigSource
) : ViewModel() {

    /**
     * Must be assigned before init runs, because both collectors read it at once.
     */
    lateinit var uiState: StateFlow<ProgramDetailsUiState>
        private set
    /**
     * Must be assigned before init runs, since every event is sent through it.
     */
    private lateinit var eventChannel: v_2
    private var pendingAction: PendingAction? = null
    private var isHandlingPendingAction = false
    private var hasProgramReminder = false

    fun init() {
        viewModelScope.launch {
            remindersManager.events.collect { event ->
                val program = uiState.value.programInfo.program
                val programReminder: Boolean
                val handled = when (event) {
                    is ReminderAdded -> {
                        programReminder = event.isProgramReminder
                        true
                    }
                    is ReminderRemoved -> {
                        // A removal always clears the flag, but it is stored only when the removal
                        // belongs to this program.
                        programReminder = false
                        // A removal counts only when it is a program reminder for one of this
                        // program's broadcasts; any added event is always handled.
                        event.type == ReminderType.Program && program.broadcasts.any { it.id == event.id }
                    }
                }
                if (handled) {
                    hasProgramReminder = programReminder
                    // While a pending action is being replayed, its own outcome message is sent
                    // instead, so reminder changes triggered by the replay show no separate added
                    // or removed notice.
                    if (!isHandlingPendingAction) {
                        eventChannel.b(
                            if (event is ReminderAdded) FavoriteAction.ShowReminderAdded() else FavoriteAction.ShowReminderRemoved()
                        )
                    }
                }
            }
        }
        viewModelScope.launch {
            uiState.collect { state ->
                val action = pendingAction
                // A logged-out state during a replay re-sends the progress indicator so it stays
                // visible until the replay finishes.
                if (state.user is AccountManager.AccountState.LoggedOut && action != null && isHandlingPendingAction) {
                    eventChannel.b(FavoriteAction.ShowProgress())
                }
                // Nothing is replayed until the user is logged in and an action is waiting.
                if (state.user !is AccountManager.AccountState.LoggedIn || action == null) {
                    return@collect
                }
                // Replays the action the user started before logging in.
                pendingAction = null
                // Progress is shown once per replay even if several state emissions arrive while
                // it runs.
                if (!isHandlingPendingAction) {
                    isHandlingPendingAction = true
                    eventChannel.b(FavoriteAction.ShowProgress())
                }
                when (action) {
                    is PendingAction.Favorite -> programFavorite(action.programId, action.title, action.isFavorite, action.position)
                    is PendingAction.Like -> programLike(action.isLiked)
                    is PendingAction.Dislike -> programDislike(action.isDisliked)
                    is PendingAction.Remind -> broadcastRemind(
                        action.broadcastId,
                        action.startTime,
                        action.programId,
                        action.channelId,
                        action.minutesBefore,
                        action.title,
                        action.recurring
                    )
                }
                // Sent right after the launches are started, so the progress can hide before their
                // messages are emitted.
                eventChannel.b(FavoriteAction.HideProgress())
                isHandlingPendingAction = false
            }
        }
        // A load failure is reported through the event channel on the view model scope.
        storeContract.load {
            viewModelScope.launch {
                eventChannel.b(FavoriteAction.ShowError())
            }
        }
    }

    fun combineProgramData(
        program: Observable<Program>,
        ratings: Observable<List<*>>,
        reminders: Observable<Map<String, Int>>,
        seasonsEpisodes: Observable<List<*>>,
        partners: Observable<List<*>>,
        recommendedPrograms: Observable<RecommendedPrograms>
    ): Observable<ProgramData> =
        Observables.combineLatest(program, ratings, reminders, seasonsEpisodes, partners, recommendedPrograms) { p, r, m, s, a, rec ->
            ProgramData(p, r, m, s, a, rec)
        }

    fun combineInitialData(
        accountState: Observable<AccountManager.AccountState>,
        programData: Observable<ProgramData>,
        reminders: Observable<List<*>>,
        remoteConfig: Observable<RemoteConfigData>
    ): Observable<InitialData> =
        Observables.combineLatest(accountState, programData, reminders, remoteConfig) { state, data, list, config ->
            InitialData(state, data, list, config)
        }

    /** Minutes before start of the reminder of each upcoming broadcast, or -1 where none is set. */
    fun getReminders(program: Program, recurring: Boolean): Map<String, Int> = runBlocking {
        program.upcomingBroadcasts
            .map { it.id to it.startTime }
            .associate { (broadcastId, startTime) ->
                val reminder = remindersManager.findReminder(broadcastId, recurring)
                // Broadcasts with no reminder map to -1, so callers must treat negative values as
                // unset.
                broadcastId to (if (reminder != null) minutesBeforeStart(startTime, reminder.time) else -1)
            }
    }

    /**
     * Whole minutes, truncated: a start of 1,800,000 ms after the reminder time gives 30, and
     * 90,000 ms gives 1. A reminder after the start gives a negative value.
     */
    private fun minutesBeforeStart(startTime: Long, reminderTime: Long): Int =
        TimeUnit.MILLISECONDS.toMinutes(startTime - reminderTime).toInt()

    private fun programFavorite(programId: String, title: String, isFavorite: Boolean, position: Int) {
        viewModelScope.launch {
            eventChannel.b(if (isFavorite) FavoriteAction.ShowFavoriteAdded() else FavoriteAction.ShowFavoriteRemoved())
        }
    }

    private fun programLike(isLiked: Boolean) {
        viewModelScope.launch {
            // A false flag reports removal, a true flag reports saving; dislikes below follow the
            // same rule.
            eventChannel.b(if (!isLiked) FavoriteAction.ShowRatingRemoved() else FavoriteAction.ShowRatingSaved())
        }
    }

    private fun programDislike(isDisliked: Boolean) {
        viewModelScope.launch {
            eventChannel.b(if (!isDisliked) FavoriteAction.ShowRatingRemoved() else FavoriteAction.ShowRatingSaved())
        }
    }

    private fun broadcastRemind(
        broadcastId: String,
        startTime: Long,
        programId: String,
        channelId: String,
        minutesBefore: Int,
        title: String,
        recurring: Boolean
    ) {
        viewModelScope.launch {
            eventChannel.b(FavoriteAction.ShowReminderSet())
        }
    }

    data class ProgramData(
        val program: Program,
        val ratings: List<*>,
        val reminders: Map<String, Int>,
        val seasonsEpisodes: List<*>,
        val partners: List<*>,
        val recommendedPrograms: RecommendedPrograms
    )

    data class InitialData(
        val accountState: AccountManager.AccountState,
        val programData: ProgramData,
        val reminders: List<*>,
        val remoteConfig: RemoteConfigData
    )
}
