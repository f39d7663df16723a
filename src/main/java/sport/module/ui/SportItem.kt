/*
 * Draws one tappable event row: the event's timestamp, given in epoch seconds, is formatted as a
 * local time and shown as a caption before the event name, with a small icon loaded from a URL at
 * the right edge.
 */
package sport.module.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import app.util2.DateUtils
import coil3.compose.AsyncImage
import java.time.Instant

@Composable
fun SportItemComposable(
    timestamp: Long,
    name: String,
    iconUrl: String,
    onClick: () -> Unit,
) {
    // Seconds are turned into milliseconds before formatting, so a timestamp of 1_700 is passed on
    // as 1_700_000.
    val time = DateUtils.getTimeInLocale(
        Instant.ofEpochSecond(timestamp)
            .toEpochMilli(),
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the two texts all the width the 21 dp icon leaves over, so a long name is
        // cut to one line with an ellipsis instead of pushing the icon out.
        Row(
            modifier = Modifier.weight(1f),
        ) {
            plainApercuText(
                time!!,
                Modifier
                    .padding(end = 12.dp),
                color = AppTheme.colors.text
                    .primary,
                style = AppTheme.typography.caption,
                )
            plainApercuText(
                name,
                color = AppTheme.colors.text
                    .primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.body,
                )

        }
        // With no content description, accessibility services skip this icon.
        AsyncImage(
            iconUrl,
            contentDescription = null,
            modifier = Modifier
                .size(
                    21.dp,
                ),
        )
    }
}
