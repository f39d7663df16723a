/*
 * Shows an epoch-seconds timestamp as a time of day with time zone, as outline body text in the
 * brand color unless another is passed.
 */
package composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme
import app.ui.apercu.OutlineOnlyText
import app.util2.DateUtils
import java.time.Instant

@Composable
fun showTime(
    timestamp: Long,
    modifier: Modifier = Modifier,
    textColor: Color = AppTheme.colors.text().brand()
) {


    // Seconds become milliseconds, so 90 turns into 90000.
    val formattedTime = DateUtils.getTimeOnlyWithTimezone(
        Instant.ofEpochSecond(timestamp).toEpochMilli()
    )

    OutlineOnlyText(
        text = formattedTime,
        modifier = modifier,
        fontColor = textColor,
        style = AppTheme.typography.body()
    )
}
