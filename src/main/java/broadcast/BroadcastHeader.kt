/*
 * Scales the UiBroadcast's second-based times by 1000 for the date and time formatters and joins
 * the non-empty parts into one line beside the logo. It then compares the current second with the
 * broadcast window to decide whether to show the progress bar and how far to fill it.
 */
package broadcast

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import app.ui.mapping.UiBroadcast
import app.util2.DateFormatter
import coil3.compose.AsyncImage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The broadcast's channel logo, channel name, day and start to end time above the description;
 * while it airs, a bar shows how much of it has run. Times are epoch seconds.
 */
@Composable
internal fun BroadcastHeader(broadcast: UiBroadcast) {
    // Formats in the device's default locale and time zone, and a new formatter is created on
    // every composition.
    val hourMinute = SimpleDateFormat("HH:mm", Locale.getDefault())
    val day = DateFormatter.formatFriendlyDate(LocalContext.current, broadcast.startTime * 1000)
    val times = "${hourMinute.format(Date(broadcast.startTime * 1000))}–${hourMinute.format(Date(broadcast.endTime * 1000))}"
    Column(Modifier.fillMaxWidth().padding(horizontal = AppTheme.dimensions.contentPadding)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            AsyncImage(
                model = broadcast.channel.logo.url,
                contentDescription = broadcast.channel.name,
                modifier = Modifier.height(24.dp).padding(end = AppTheme.dimensions.itemSpacing),
            )
            // Empty parts are dropped before the join, so an empty day gives "Name • 20:00–21:00"
            // with no doubled separator.
            plainApercuText(listOf(broadcast.channel.name, day, times).filter { it.isNotEmpty() }.joinToString(" • "))
        }
        val now = System.currentTimeMillis() / 1000
        // The first check keeps the divisor positive. until excludes endTime, so the bar goes away
        // at the last second. now is read during composition, so the bar only moves when this
        // composable recomposes.
        if (broadcast.endTime > broadcast.startTime && now in broadcast.startTime until broadcast.endTime) {
            // With start 1000, end 4600 and now 1900, progress is 900 / 3600 = 0.25.
            LinearProgressIndicator(
                progress = (now - broadcast.startTime).toFloat() / (broadcast.endTime - broadcast.startTime),
                modifier = Modifier.fillMaxWidth().padding(top = AppTheme.dimensions.itemSpacing),
            )
        }
    }
}
