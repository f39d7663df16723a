/*
 * Shows an item's start as text in two styles: the clock time in the itemTime style and the day
 * name in the caption style. Both convert startTime from seconds to the milliseconds that
 * DateUtils takes, so 3600 becomes 3,600,000.
 */
package app.ui.time

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme
import app.ui.apercu.PlainApercuText
import app.util2.DateUtils

/** The clock time an item starts at; startTime is in epoch seconds. */
@Composable
fun StartTimeComposable(startTime: Long, modifier: Modifier = Modifier, textColor: Color = Color.Unspecified) {
    PlainApercuText(
        text = DateUtils.getTimeOnlyWithTimezone(startTime * 1000),
        modifier = modifier,
        textColor = textColor,
        textStyle = AppTheme.typography.itemTime(),
    )
}

/** The name of the day an item starts on; startTime is in epoch seconds. */
@Composable
fun StartDayComposable(startTime: Long, modifier: Modifier = Modifier, textColor: Color = Color.Unspecified) {
    PlainApercuText(
        text = DateUtils.dayNameOf(startTime * 1000),
        modifier = modifier,
        textColor = textColor,
        textStyle = AppTheme.typography.caption(),
    )
}
