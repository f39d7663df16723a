package app.ui.bricks

import W2.ProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import v3.ProgressBarDefaults

@Composable
fun ProgressBarComposable(
    startTime: Long,
    endTime: Long,
    color: Long = AppTheme.colors.progress.primary,
    trackColor: Long = AppTheme.colors.progress.track,
    strokeWidth: Int = ProgressBarDefaults.strokeWidth(),
    showFull: Boolean = false,
    showEmpty: Boolean = false,
    modifier: Modifier
) {
    // current time in epoch seconds
    val currentTime = System.currentTimeMillis() / 1000
    // Draws only once startTime has passed by at least a second and before endTime, so the span is
    // positive and p stays in [0, 1). Example: start 100, end 200, now 150 gives 0.5.
    if (startTime + 1 <= currentTime && currentTime < endTime) {
        ProgressIndicator(
            p = (currentTime - startTime).toFloat() / (endTime - startTime).toFloat(),
            modifier,
            color,
            trackColor,
            strokeWidth
        )
    }
    // Independent of the time check, so with showFull or showEmpty set a second or third indicator
    // can be drawn alongside the live one.
    if (showFull) {
        //force full
        ProgressIndicator(
            p = 1f,
            modifier = modifier,
            color = color,
            trackColor = trackColor,
            strokeWidth = strokeWidth
        )
    }
    if (showEmpty) {
        //force empty
        ProgressIndicator(
            p = 0f,
            modifier = modifier,
            color = color,
            trackColor = trackColor,
            strokeWidth = strokeWidth
        )
    }
}
