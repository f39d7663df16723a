/*
 * Wraps the Material 3 Surface and passes modifier, colour and content straight through. When the
 * caller omits a colour, the default is read from AppTheme during composition.
 */
package app.ui.dialog

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme

/**
 * The surface that a dialog's or screen's compose content is drawn on, in the app's background
 * colour unless [color] is given.
 */
@Composable
fun DialogSurface(
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.background.background,
    content: @Composable () -> Unit,
) {
    Surface(modifier = modifier, color = color, content = content)
}
