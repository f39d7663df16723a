/*
 * Renders a bullet followed by one line of the form "friendly start date, start time - end time".
 * `start` and `end` are epoch seconds and are turned into milliseconds before formatting. Only the
 * start date is printed, so `end` contributes just its time.
 */
package app.composables

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import java.time.Instant
import app.util2.DateFormatter
import app.util2.TimeFormatter
import app.ui.apercu.ApercuText
import app.theme.AppTheme

@Composable
fun DayTimeComposable(start: Long, end: Long) {

    // The context is read here because `formatFriendlyDate` takes it as its first argument.
    val androidContext = LocalContext.current

    Row(modifier = Modifier) {
        ApercuText(
            text = "\u2022", // DOT
            modifier = Modifier.padding(
                horizontal = AppTheme.dimensions.bulletPadding()
            ),
            style = AppTheme.typography.body()
        )

        // Both conversions yield milliseconds; for example, `start = 1_700` gives 1_700_000
        // through `start * 1000` and also through `Instant.ofEpochSecond(start).toEpochMilli()`.
        ApercuText(
            text =
            DateFormatter.formatFriendlyDate(
                androidContext,
                start * 1000,
            ) + " " +
                    TimeFormatter.formatHourMinute(
                        Instant.ofEpochSecond(
                            start
                        ).toEpochMilli()
                    ) +
                    " - " +
                    TimeFormatter.formatHourMinute(
                        Instant.ofEpochSecond(
                            end
                        ).toEpochMilli()
                    ),
            modifier = Modifier,
            style = AppTheme.typography.body()
        )
    }
}
