package app.schedule

import app.ui.items.UiItem
import app.ui.mapping.PlayProviderPrograms2 as PlayProviderPrograms
import app.ui.mapping.UiScheduleBroadcast as ScheduleBroadcast
import remoteconfig2.RemoteConfigData

/**
 * Every field except remoteConfig has a default, and each callback defaults to a no-op, so clicks
 * do nothing until real handlers are passed in.
 */
data class ChannelListingUiState(
    val isLoading: Boolean? = null,
    val selectedFilter: Int = 0,
    val onBroadcastClicked: (String, String, String) -> Unit = { _, _, _ -> },
    val onPlayProviderClicked: (Int, String) -> Unit = { _, _ -> },
    val onProgramClicked: (String, String, String) -> Unit = { _, _, _ -> },
    val onCogwheelClicked: (String) -> Unit = {},
    val scheduleTimestamp: Long = -1L,
    val playProviderPrograms: PlayProviderPrograms? = null,
    val broadcastsWithAd: List<UiItem> = emptyList(),
    val trackGoogleAndPulse: (String, List<ScheduleBroadcast>) -> Unit = { _, _ -> },
    val channelSlug: String = "",
    val errMsg: String = "",
    val remoteConfig: RemoteConfigData,
)
