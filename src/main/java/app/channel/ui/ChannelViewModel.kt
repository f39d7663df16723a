/*
 * Loads a channel screen by combining remote config, the requested channel with the saved channels
 * and their user-channel data, and the selected day, then publishes the result as a
 * ChannelUiState. loadChannel builds one Rx pipeline; each emission reaches updateUiState on the
 * main thread, and an error reaches onLoadError. State lives in uiState, whose setter mirrors each
 * change into a StateFlow that the UI collects. Callbacks placed in the state route channel, page
 * and filter selections back into this view model. navigator must be assigned before the
 * add-channel callback runs.
 */
package app.channel.ui

import androidx.lifecycle.ViewModel
import app.analytics2.AnalyticsTracker
import app.channel.ChannelNavigator
import app.channel.data.ChannelRepository
import com.torlatra.app.TvLogger
import com.torlatra.app.api.v2.models.Channel
import com.torlatra.app.channel.data.model.UserChannel
import com.torlatra.app.core.extensions.Tuple2
import com.torlatra.app.core.extensions.Tuple3
import daychooser.DateManager
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import menu.MenuItem2
import remoteconfig.ConfigSource
import remoteconfig2.RemoteConfigData
import settings.SettingsRepository
import tracking.Analytics
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

internal class ChannelViewModel(
    private val channelRepository: ChannelRepository,
    private val settingsRepository: SettingsRepository,
    private val analytics: Analytics,
    private val pulse: AnalyticsTracker,
    private val dateManager: DateManager,
    private val remoteConfigRepository: ConfigSource,
) : ViewModel() {

    /**
     * Holds the subscriptions started by loadChannel until onCleared.
     */
    private val disposables = CompositeDisposable()

    /**
     * Every later assignment passes through this setter, so writing uiState is how state reaches
     * collectors. The initializer writes the field directly without calling the setter, which
     * matters because mutableState is declared below and is not yet initialized at that point.
     */
    private var uiState = ChannelUiState()
        set(value) {
            field = value
            mutableState.value = value
        }


    /**
     * Seeded with the initial uiState. StateFlow skips values equal to its current one, so a copy
     * whose fields all compare equal produces no emission.
     */
    private val mutableState: MutableStateFlow<ChannelUiState> = MutableStateFlow(uiState)

    val state: StateFlow<ChannelUiState> = mutableState

    /**
     * Must be set before onAddChannelClicked is invoked; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var navigator: ChannelNavigator

    /**
     * Turns each day string that DateManager reports, in yyyy-MM-dd form, into epoch milliseconds
     * at local midnight in the system zone. The listener's second argument is ignored.
     */
    private fun subscribeToDateChanges(emitter: ObservableEmitter<Long>) {
        dateManager.setListener { date, _ ->
            emitter.onNext(
                LocalDate
                    .parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                    .atStartOfDay(ZoneId.systemDefault())
                    .toInstant()
                    .toEpochMilli()
            )
        }
    }

    private fun navigateBack() {
        navigator.navigateBack()
    }

    /**
     * Invoked from the UI through the state callback. It changes only the selected slug and
     * records the click with both trackers; pulse receives the channel name.
     */
    private fun onChannelSelected(channel: UserChannel) {
        uiState = uiState.copy(
            currentChannelSlug = channel.slug
        )
        analytics.trackChannelSelected()
        pulse.trackChannelClick(channel.name)
    }

    /**
     * position indexes the userChannels list captured by the last updateUiState, and an index
     * outside that list throws IndexOutOfBoundsException.
     */
    private fun onPageSelected(channels: List<UserChannel>, position: Int) {
        uiState = uiState.copy(
            currentChannelSlug = channels[position].slug
        )
    }

    /**
     * The chosen filter survives later reloads, because updateUiState supplies a default only when
     * it is null.
     */
    private fun onFilterChanged(filter: MenuItem2) {
        uiState = uiState.copy(broadcastsFilter = filter)
    }

    /**
     * An error ends the whole combined subscription. Loading is cleared, and the message is shown,
     * or an empty string if the throwable has none. Nothing here retries the load.
     */
    private fun onLoadError(error: Throwable) {
        uiState = uiState.copy(isLoading = false, errMsg = error.localizedMessage.orEmpty())
        TvLogger.logInfo("ChannelRepository", error.localizedMessage)
    }

    /**
     * meta is (config, (requested channel, saved channels, user channels), selected-day millis).
     * The config part is unpacked but not used here.
     */
    private fun updateUiState(
        scheduleTimestamp: Long,
        meta: Tuple3<RemoteConfigData, Tuple3<Channel, List<Channel>, List<UserChannel>>, Long>
    ) {
        val (_, channelList, scheduleDate) = meta
        val (channel, channels, userChannels) = channelList
        // Only the first load picks a default: SecondaryItem when today is the selected day,
        // PrimaryItem otherwise.
        val filter = uiState.broadcastsFilter ?: run {
            if (DateManager.isTodaySelected()) MenuItem2.SecondaryItem
            else MenuItem2.PrimaryItem
        }

        // A slug the user already chose is kept, and the requested channel's slug is used only
        // when it is empty. channels holds whatever getUserChannels returned, while
        // userChannelsSlugs lists only the saved channels. The page callback captures this
        // userChannels list.
        uiState = uiState.copy(
            isLoading = false,
            scheduleDate = scheduleDate,
            scheduleTimestamp = scheduleTimestamp,
            currentChannelSlug = uiState.currentChannelSlug.ifEmpty { channel.slug },
            channels = userChannels,
            userChannelsSlugs = channels.map { it.slug },
            onChannelSelected = ::onChannelSelected,
            onPageSelected = { onPageSelected(userChannels, it) },
            onUpdateFilter = ::onFilterChanged,
            broadcastsFilter = filter,
            onAddChannelClicked = ::navigateBack
        )
    }


    /**
     * scheduleTimestamp is passed unchanged into every state update. channelSlug must match a slug
     * from fetchChannels, or the pipeline fails with IllegalArgumentException and onLoadError
     * handles it.
     */
    fun loadChannel(channelSlug: String, scheduleTimestamp: Long) {

        // combineLatest waits until config, channel data and date have each emitted once, then
        // emits again whenever any of them does, so a day change reuses the latest config and
        // channel data. The channel branch resolves the slug, pairs it with savedChannels read
        // once, and requests user channels as "ch-" plus each id, with the requested channel first
        // when it is not saved. The date branch starts with the currently selected day, so the
        // first result does not wait for a listener callback.
        Observables.combineLatest(
            remoteConfigRepository.observeConfig().toObservable(),
            Observable.combineLatest(
                Singles.zip(
                    Single.just(channelSlug),
                    settingsRepository.fetchChannels()
                ) { slug: String, channels: List<Channel> ->
                    Tuple2(slug, channels)
                }.map { (slug, channels) ->
                    channels.firstOrNull { it.slug == slug } ?: throw IllegalArgumentException(
                        "No Channel with $slug slug in: $channels"
                    )
                }
                    .toObservable(),
                Observable.fromCallable { settingsRepository.savedChannels() },
                BiFunction { selectedChannel: Channel, channels: List<Channel> ->
                    Tuple2(selectedChannel, channels)
                }
            )
                .flatMapSingle { (selectedChannel, channels) ->
                    Singles.zip(
                        Single.just(selectedChannel),
                        Single.just(channels),
                        channelRepository
                            .getUserChannels(
                                // The selected channel is put first when it is not among the saved channels
                                (if (!channels.contains(selectedChannel)) listOf(selectedChannel) + channels else channels)
                                    .map { "ch-${it.id}" }
                            )
                            .subscribeOn(Schedulers.io()),
                    ) { channel: Channel,
                        channels: List<Channel>,
                        userChannels: List<UserChannel> ->
                        Tuple3(channel, channels, userChannels)
                    }
                },
            Observable
                .create<Long> { emitter -> subscribeToDateChanges(emitter) }
                .startWith(
                    LocalDate
                        .parse(
                            DateManager.getSelectedDate(),
                            DateTimeFormatter.ofPattern("yyyy-MM-dd")
                        )
                        .atStartOfDay(ZoneId.systemDefault())
                        .toInstant()
                        .toEpochMilli()
                ), ::Tuple3
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { updateUiState(scheduleTimestamp, it) },
                ::onLoadError
            )
            .addTo(disposables)
    }

    /**
     * Disposing stops every pipeline started by loadChannel, so no later result writes uiState.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
