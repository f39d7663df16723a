/*
 * Formats an event's start time, given in epoch seconds, and shows it as one centered caption
 * line.
 */
package app.details.uielements

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The event's start, given in epoch seconds, as day, date and time. */
@Composable
fun GameEventTimeComposable(eventTime: Long, modifier: Modifier = Modifier) {
    // Seconds are multiplied by 1000 because Date takes milliseconds, so 90 becomes 90000. The
    // pattern gives the full weekday, the unpadded day, the full month name and 24-hour time, in
    // the default locale and time zone.
    val text = SimpleDateFormat("EEEE d MMMM HH:mm", Locale.getDefault()).format(Date(eventTime * 1000L))
    plainApercuText(
        text,
        modifier.fillMaxWidth().padding(top = AppTheme.dimensions.verticalPadding),
        style = AppTheme.typography.caption,
        color = AppTheme.colors.text.primary,
        textAlign = TextAlign.Center,
    )
}
