/*
 * Shows a live channel stream as a click-out button, with the channel name and its start-to-end
 * time laid side by side in one row above it. The stream model supplies every value: the light
 * logo url, the name, the times and the click handler.
 */
package app.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.apercu.plainApercuText
import app.ui.mapping.UiOnlineChannelStream
import app.theme.AppTheme

@Composable fun ChannelClickOutButtonComposable(model: UiOnlineChannelStream) {
    // The button shows the channel's logo; the click goes to the stream's own handler, which opens
    // its url.
    ClickOutButtonComposable(
        title = model.logos.light?.url,
        onClick = { model.onClick() },
        topContent = {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                plainApercuText(
                    text = model.name,
                    textStyle = AppTheme.typography.channelName(),
                )
                // The time row comes after the name and is centred vertically with it. It gets the
                // raw start and end values from the model and formats them itself.
                DayTimeComposable(start = model.startTime, end = model.endTime)
            }
        },
    )
}
