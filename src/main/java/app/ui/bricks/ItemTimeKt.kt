/*
 * Shows a start time string as plain text, using the theme's item time color and style by default
 * while letting callers override both.
 */
package app.ui.bricks

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme.AppTheme
import app.ui.apercu.plainApercuText

@Composable
fun ItemTimeComposable(
    startTime: String,
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.item().timeText(),
    style: TextStyle = AppTheme.typography.itemTime()
) {
    plainApercuText(
        text = startTime,
        modifier = modifier,
        color = color,
        style = style
    )
}
