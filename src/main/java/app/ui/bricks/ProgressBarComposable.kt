/*
 * Draws a linear progress bar for a time window given in epoch seconds. The bar is filled by the
 * share of the window that has passed at the moment of composition.
 */
package app.ui.bricks

import androidx.compose.material3.LinearProgressIndicator as ProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import app.theme.AppTheme

@Composable
fun ProgressBarComposable(
    startTime: Long,
    endTime: Long,
    color: Color = AppTheme.colors.progress.primary,
    trackColor: Color = AppTheme.colors.progress.track,
    strokeCap: StrokeCap = ProgressIndicatorDefaults.LinearStrokeCap,
    showFull: Boolean = false,
    showEmpty: Boolean = false,
    modifier: Modifier
) {
    // current time in epoch seconds
    val currentTime = System.currentTimeMillis() / 1000
    // The bar is drawn only once at least one second of the window has passed and before it ends,
    // so endTime - startTime is at least 2 here. For example, start 100, end 200 and now 150 gives
    // 0.5. The time is read once per composition, so the bar only moves when the composable
    // recomposes.
    if (startTime + 1 <= currentTime && currentTime < endTime) {
        ProgressIndicator(
            progress = { (currentTime - startTime).toFloat() / (endTime - startTime).toFloat() },
            modifier = modifier,
            color = color,
            trackColor = trackColor,
            strokeCap = strokeCap
        )
    }
    // This check is separate from the time check, so setting showFull or showEmpty adds another
    // bar with the same modifier.
    if (showFull) {
        //force full
        ProgressIndicator(
            progress = { 1f },
            modifier = modifier,
            color = color,
            trackColor = trackColor,
            strokeCap = strokeCap
        )
    }
    if (showEmpty) {
        //force empty
        ProgressIndicator(
            progress = { 0f },
            modifier = modifier,
            color = color,
            trackColor = trackColor,
            strokeCap = strokeCap
        )
    }
}
