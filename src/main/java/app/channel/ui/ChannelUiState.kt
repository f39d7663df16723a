/*
 * Immutable snapshot of the channel screen: loading flag, schedule times, selected slug, channel
 * lists, filter and error text, plus callbacks the UI invokes. Every field has a default, so an
 * empty instance is a valid starting state.
 */
package app.channel.ui

import com.torlatra.app.channel.data.model.UserChannel
import menu.MenuItem2

data class ChannelUiState(
    val isLoading: Boolean? = null,
    val scheduleDate: Long = 0L,
    val scheduleTimestamp: Long = 0L,
    val currentChannelSlug: String = "",
    val channels: List<UserChannel> = emptyList(),
    val userChannelsSlugs: List<String> = emptyList(),
    val onChannelSelected: (UserChannel) -> Unit = {},
    val onPageSelected: (Int) -> Unit = {},
    val onUpdateFilter: (MenuItem2) -> Unit = {},
    val broadcastsFilter: MenuItem2? = null,
    val onAddChannelClicked: () -> Unit = {},
    val errMsg: String = ""
)
