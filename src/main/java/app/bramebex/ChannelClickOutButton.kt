package app.bramebex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.apercu.plainApercuText
import app.ui.mapping.UiOnlineChannel
import app.theme.AppTheme

/**
 * Shows the channel name and its start day and time, with the click-out button centered.
 */
@Composable fun ChannelClickOutButtonComposable(channel: UiOnlineChannel) {
    // The click-out URL may be null when the stream has no link; the click action still calls the
    // channel's own handler.
    ClickOutButtonComposable(
        clickOutUrl = channel.stream.link?.url,
        clickAction = { channel.onClick() },
        isTitleCenter = true,
        isClickOutCenterButton = true,
        infoArea = {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.g(),
                verticalAlignment = Alignment.l(),
            ) {
                plainApercuText(
                    text = channel.name,
                    textStyle = AppTheme.typography.channelName(),
                )
                // Placed after the name in the same row, so the start time reads right after the
                // channel.
                DayTime(startDate = channel.startDate, dayName = channel.dayName)
            }
        },
        bottomArea = null,
    )
}
