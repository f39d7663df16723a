/*
 * Wraps SportButtonStyles and picks its colors from enabled: a primary container with no border,
 * or a disabled container with a 1 dp border. enabled defaults to false, so the button looks
 * disabled unless callers pass true. onClick and selected are passed through unchanged in both
 * cases.
 */
package app.ui.bricks

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

@Composable
fun SportButtonComposable(
    text: String,
    onClick: () -> Unit,
    selected: Boolean = true,
    modifier: Modifier = Modifier,
    enabled: Boolean = false
) {
    SportButtonStyles(
        text = text,
        contentColor = AppTheme.colors.sportButton.content,
        onClick = onClick,
        selected = selected,
        modifier = modifier,
        containerColor = if (enabled) AppTheme.colors.sportButton.primary else AppTheme.colors.sportButton.disabled,
        border = if (enabled) null else BorderStroke(1.dp, AppTheme.colors.sportButton.border)
    )
}
