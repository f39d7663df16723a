/*
 * Draws an AppDivider in the sport divider color, switching to the muted divider color when
 * isEnabled is false.
 */
package app.ui.apercu

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme

@Composable
fun SportDividerComposable(
    isEnabled: Boolean = true,
    modifier: Modifier = Modifier
) {
    val colors = AppTheme.colors
    AppDivider(
        modifier,
        if (isEnabled) colors.sport().divider() else colors.sport().dividerMuted()
    )
}
