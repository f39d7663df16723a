/*
 * Loads a channel's schedule page into one immutable UI state published through a StateFlow.
 * loadSchedule zips four Singles on the io scheduler, builds broadcast items, inserts the channel
 * ad, and on the main thread copies the result into state with click callbacks that call the
 * navigator and analytics. Each update replaces the whole value via copy, so fields not named keep
 * earlier values; onCleared disposes all subscriptions.
 */
package app.schedule

import androidx.lifecycle.ViewModel

import com.torlatra.app.core.api.models.PlayProviderPrograms
import com.torlatra.app.core.api.models.ProgramCard
import com.torlatra.app.core.api.models.ProgramReview
import com.torlatra.app.core.api.models.Schedule
import com.torlatra.app.core.extensions.T4

import app.ui.items.UiItem
import app.ui.mapping.ProviderProgramsMapper
import app.ui.mapping.toBroadcastUi

import ads.placement.ChannelAdProvider

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function4
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import remoteconfig.ConfigSource
import remoteconfig2.RemoteConfigData

import app.schedule.domain.ScheduleAnalytics
import app.schedule.domain.ScheduleNavigator
import app.schedule.domain.ScheduleRepository

class ScheduleViewModel(
    private val repository: ScheduleRepository,
    private val adProvider: ChannelAdProvider,
    private val analytics: ScheduleAnalytics,
    private val remoteConfigRepository: ConfigSource
): ViewModel() {

    /**
     * The click lambdas stored in state read this when invoked, so an unassigned navigator throws
     * UninitializedPropertyAccessException at click time, not at load time.
     */
    lateinit var navigator: ScheduleNavigator

    private val disposables = CompositeDisposable()

    /**
     * Handle of the latest load; removing it from the composite disposes it, so a newer load
     * cancels an older one still running and stale results cannot overwrite state.
     */
    private var scheduleDisposable: Disposable? = null

    /**
     * Seeded synchronously with the current config so the first state already has remoteConfig; a
     * successful load replaces it with the observed config.
     */
    private val stateFlow = MutableStateFlow(ChannelListingUiState(remoteConfig = remoteConfigRepository.getConfig()))
    val uiState: StateFlow<ChannelListingUiState> = stateFlow

    private val state: ChannelListingUiState
        get() = stateFlow.value

    private fun updateState(value: ChannelListingUiState) {
        stateFlow.value = value
    }

    fun loadSchedule(
        channelSlug: String,
        scheduleDate: String,
        scheduleTimestamp: Long,
        selectedFilter: Int
    ) {
        // Only isLoading changes here; previous broadcasts and callbacks stay visible until the
        // load finishes.
        updateState(state.copy(isLoading = true))

        // zip emits once all four Singles succeed; if any one errors, the error handler runs and
        // no partial state is published.
        val schedule: Single<T4<RemoteConfigData, String, PlayProviderPrograms, Schedule>> =
            Single.zip(
                remoteConfigRepository.observeConfig(),
                repository.getLinearChannelName(channelSlug),
                repository.getPlayProviderPrograms(channelSlug),
                repository.getSchedule(channelSlug, scheduleDate),
                ScheduleCombiner()
            )

        scheduleDisposable?.let { disposables.remove(it) }
        // Repository work runs on io, while both handlers run on the main thread where state is
        // updated.
        scheduleDisposable = schedule
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (remoteConfig, channelId, playProvider, schedule) ->
                    val uiItems = schedule.broadcasts.map { it.toBroadcastUi { channelAction(it) } }.toMutableList<UiItem>()

                    // Insert the channel's ad at its configured position when that position fits the list
                    if (!uiItems.isNullOrEmpty()) {
                        // The second zipped value, the linear channel name, is bound as channelId
                        // and used for the ad lookup and analytics. Example: with 5 broadcasts,
                        // position 3 puts the ad at index 3, after the third broadcast; position 5
                        // appends it; position 6 skips it.
                        adProvider.findAdByChannel(channelId)?.let { ad ->
                            if (ad.viewData.position <= uiItems.size) uiItems.add(ad.viewData.position, ad)
                        }
                    }

                    // onBroadcastClicked reads state.channelSlug at click time, the slug of the
                    // latest successful load, while the other callbacks capture this load's
                    // channel name; the view-tracking callback ignores both its arguments.
                    updateState(
                        state.copy(
                            isLoading = false,
                            broadcastsWithAd = uiItems,
                            onBroadcastClicked = { broadcastId, sportEventListingId, eventName ->
                                navigator.openSportEvent(broadcastId, sportEventListingId)
                                analytics.trackSportEventClick(state.channelSlug, eventName)
                            },
                            onPlayProviderClicked = { id, title ->
                                navigator.openPlayProvider(id)
                                analytics.trackPlayProviderClick(channelId, title)
                            },
                            onProgramClicked = { programId, programSlug, programTitle ->
                                navigator.openProgram(programId, programSlug)
                                analytics.trackDetailClick(channelId, programTitle)
                            },
                            onCogwheelClicked = { creative ->
                                navigator.openAd(creative)
                            },
                            scheduleTimestamp = scheduleTimestamp,
                            playProviderPrograms = ProviderProgramsMapper.map(playProvider, isLive = { isLive(it) }, reviewAction = { reviewAction(it) }, detailAction = { detailAction(it) }, programDetailAction = { programDetailAction(it) }, cardAction = { cardAction(it) }, programAction = { conversationSlug, slug, title ->
                                {

                                }
                            }),
                            trackGoogleAndPulse = { _, _ ->
                                analytics.trackScheduleView(channelId, schedule.analyticsData)
                            },
                            channelSlug = channelSlug,
                            remoteConfig = remoteConfig,
                            selectedFilter = selectedFilter
                        )
                    )
                },
                { throwable ->
                    updateState(state.copy(isLoading = false, errMsg = throwable.localizedMessage ?: ""))
                    // The error path changes only isLoading and errMsg (empty when the throwable
                    // has no message), so broadcasts from an earlier load stay in state.
                    throwable.printStackTrace()
                }
            )
            .addTo(disposables)
    }

    private fun isLive(parameter: String): Boolean {
        return false
    }

    private fun reviewAction(parameter: ProgramReview): () -> Unit {
        return { ignoreReviewClick() }
    }

    private fun ignoreReviewClick() {

    }

    private fun detailAction(parameter: String): () -> Unit {
        return { ignoreDetailClick() }
    }

    private fun ignoreDetailClick() {

    }

    private fun programDetailAction(parameter: String?): () -> Unit {
        return { ignoreDetailClick() }
    }

    private fun cardAction(parameter: ProgramCard): () -> Unit {
        return { ignoreCardClick() }
    }

    private fun ignoreCardClick() {

    }

    private fun channelAction(parameter: String): () -> Unit {
        return { ignoreChannelClick() }
    }

    private fun ignoreChannelClick() {

    }

    /**
     * Disposes every subscription, including an in-flight load, so no handler updates state after
     * clearing.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Packs the four zipped results, in the order given to zip, into one T4 that the success
     * handler destructures.
     */
    private class ScheduleCombiner: Function4<RemoteConfigData, String, PlayProviderPrograms, Schedule, T4<RemoteConfigData, String, PlayProviderPrograms, Schedule>> {
        override fun apply(
            t1: RemoteConfigData,
            t2: String,
            t3: PlayProviderPrograms,
            t4: Schedule
        ): T4<RemoteConfigData, String, PlayProviderPrograms, Schedule> {
            return T4(t1, t2, t3, t4)
        }
    }
}
