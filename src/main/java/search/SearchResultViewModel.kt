/*
 * Holds the search screen's state as a SearchUiState, publishes every change through uiState, and
 * turns the typed query into results, navigation and analytics events. The screen sets the query
 * with onQueryChanged or updateQueryState, the latter also installing click callbacks that open a
 * destination through navigator and report the viewed title. loadResults fetches results for the
 * current query off the main thread and maps them to UI items, using loadingQuery so that a
 * response for a replaced or cleared query is dropped. fetchSuggestions sends an Rx request whose
 * subscription lives in disposables until onCleared.
 */
package search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.util.Pair
import search.contract.Analytics
import app.api.search.LazySearchService
import tracking.Analytics as AppAnalytics
import app.ui.mapping.toSearchResultUi
import app.util2.CollectionUtils
import app.util2.Logger
import com.torlatra.app.core.repository.SearchRepository
import com.torlatra.app.sport.listing.presentation.ReplayState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import search.contract.SearchState

class SearchResultViewModel(
    private val searchRepository: SearchRepository,
    private val analytics: Analytics,
    private val tvnuAnalytics: AppAnalytics,
    private val lazySearchService: LazySearchService
) : ViewModel() {

    /**
     * Holds the fetchSuggestions subscriptions; onCleared disposes them so pending requests stop
     * with the view model.
     */
    private val disposables = CompositeDisposable()
    /**
     * Current state; updateState changes it and uiState together, so both hold the same copy.
     */
    private var state = SearchUiState()
    val uiState = MutableStateFlow(state)
    /**
     * Query whose load may still publish a result; empty means no load may publish.
     */
    private var loadingQuery = ""

    /**
     * Must be assigned before any click callback runs, since every open helper calls it.
     */
    lateinit var navigator: SearchState

    fun loadResults() {
        // Only queries of two or more characters load: "a" does nothing, "ab" starts a search.
        if (state.query.isNotEmpty() && state.query.length > 1) {
            updateState(state.copy(searchResultState = ReplayState.Loading))

            val query = state.query
            loadingQuery = query
            viewModelScope.launch {
                try {
                    // The query is captured when the load starts, and the result is only applied
                    // while no later load or clear has replaced it.
                    val result = withContext(Dispatchers.Default) { searchRepository.getSearch(query) }
                    if (loadingQuery != query) return@launch
                    val data = result.getOrNull()
                    if (data != null) {
                        // The reminder lookup is built from an empty map, so every broadcast id
                        // maps to -1.
                        val uiResults = data.results.map { it.toSearchResultUi(getReminderLookup(emptyMap()), getBroadcastClickHandler(), getChannelHandler()) }
                        updateState(state.copy(searchResultState = ReplayState.Success, results = uiResults))
                    } else {
                        // When getOrNull yields null the status becomes Error and earlier results
                        // are kept.
                        updateState(state.copy(searchResultState = ReplayState.Error))
                    }
                } catch (e: Exception) {
                    // As on success, only a still-current load may mark an error.
                    if (loadingQuery == query) updateState(state.copy(searchResultState = ReplayState.Error))
                    Logger.d(Exception("Unknown exception"))
                }
            }
        }
    }

    // Search

    fun onQueryChanged(query: String) {
        // Stores the query only; no load starts until loadResults is called.
        updateState(state.copy(query = query))

        // Clearing the query resets results and status; a load already in flight is then ignored.
        if (query.isEmpty()) {
            loadingQuery = ""
            updateState(state.copy(searchResultState = ReplayState.None, results = emptyList()))
        }
    }

    fun fetchSuggestions() {
        // Suggestions are requested only while the app analytics reports enabled and the query has
        // two or more characters.
        if (tvnuAnalytics.isEnabled()) {
            if (state.query.length > 1) {
                val parameters = CollectionUtils.entriesToMap(Pair("searchString", state.query))
                val subscription = lazySearchService.searchTv(parameters)
                    .subscribeOn(Schedulers.io()).subscribe({ }, { })
                disposables.add(subscription)
            }
        }
    }

    // Analytics

    fun onScreenStarted() {
        analytics.trackStart()
    }

    fun onClose() {
        analytics.trackClose()
    }

    fun onSearchSubmitted() {
        // Reports whatever query is in state when the search is submitted.
        analytics.trackSearch(state.query)
    }

    // Lifecycle

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    // Helpers

    private fun selectPlayProvider(playProviderId: String, playProviderName: String) {
        // Only numeric ids open and get tracked: "12" opens provider 12, "abc" does nothing.
        if (playProviderId.toIntOrNull() != null) {
            navigator.openPlayProvider(playProviderId.toInt())
            analytics.trackTitleView(playProviderName)
        }
    }

    private fun openTournament(sportSlug: String, tournamentSlug: String, tournamentTitle: String) {
        navigator.openSportListing(sportSlug, tournamentSlug)
        analytics.trackTitleView(tournamentTitle)
    }

    private fun ignorePlacement(placement: String) {
    }

    /**
     * Looks up each broadcast id in reminders, giving -1 when it is absent.
     */
    private fun getReminderLookup(reminders: Map<String, Int>): (String) -> Int =
        { broadcastId -> reminders[broadcastId] ?: -1 }

    private fun openBroadcast(broadcastId: String, broadcastTitle: String) {
        navigator.openBroadcast(broadcastId)
        analytics.trackTitleView(broadcastTitle)
    }

    private fun openParticipant(participantSlug: String, participantName: String) {
        navigator.openParticipant(participantSlug)
        analytics.trackTitleView(participantName)
    }

    private fun openSport(sportSlug: String, sportTitle: String) {
        // Passes no tournament slug, unlike openTournament, which uses the same navigator call.
        navigator.openSportListing(sportSlug, null)
        analytics.trackTitleView(sportTitle)
    }

    private fun openSportEvent(welleNiaEventId: String, sportListingEventTitle: String) {
        navigator.openSportEvent(welleNiaEventId)
        analytics.trackTitleView(sportListingEventTitle)
    }

    /**
     * Returns a function that, given an id and title, builds the click action; a null title is
     * tracked as an empty string.
     */
    private fun getBroadcastClickHandler(): (String, String?) -> () -> Unit =
        { broadcastId, broadcastTitle ->
            { openBroadcast(broadcastId, broadcastTitle.orEmpty()) }
        }

    // Channel callbacks ignore the channel details and the placement
    private fun getChannelHandler(): (String?, Long, String?, Long, String, String) -> ((String) -> Unit) =
        { _, _, _, _, _, _ ->
            { placement ->
                ignorePlacement(placement)
            }
        }

    private fun openChannel(channelId: String, channelName: String) {
        navigator.openChannel(channelId)
        analytics.trackTitleView(channelName)
    }

    private fun openProgram(programId: String, programSlug: String, programTitle: String) {
        // The navigator takes the slug before the id, the reverse of this method's parameters.
        navigator.openProgram(programSlug, programId)
        analytics.trackTitleView(programTitle)
    }

    private fun updateState(newState: SearchUiState) {
        state = newState
        uiState.value = newState
    }

    /**
     * Sets the query and installs callbacks that each call navigator then track the title; unlike
     * onQueryChanged, an empty query does not reset results.
     */
    fun updateQueryState(query: String) {
        updateState(state.copy(
            query = query,
            onChannelClickFnc = { channelId, channelName -> openChannel(channelId, channelName) },
            onPlayProviderClickFnc = { playProviderId, playProviderName -> selectPlayProvider(playProviderId, playProviderName) },
            onParticipantClickFnc = { participantSlug, participantName -> openParticipant(participantSlug, participantName) },
            onProgramClickFnc = { programId, programSlug, programTitle -> openProgram(programId, programSlug, programTitle) },
            onBroadcastClickFnc = { broadcastId, broadcastTitle -> openBroadcast(broadcastId, broadcastTitle) },
            onSportListingEventClickFnc = { welleNiaEventId, sportListingEventTitle -> openSportEvent(welleNiaEventId, sportListingEventTitle) },
            onSportFilteredClickFnc = { sportSlug, sportTitle -> openSport(sportSlug, sportTitle) },
            onTournamentFilteredClickFnc = { sportSlug, tournamentSlug, tournamentTitle -> openTournament(sportSlug, tournamentSlug, tournamentTitle) }
        ))
    }
}
