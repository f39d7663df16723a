/*
 * Draws a round back control: a theme-colored Surface of fixed size that runs the caller's onClick
 * when tapped and shows a left chevron icon.
 */
package app.ui.bricks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.torlatra.app.DrawableIds

@Composable
fun BackButton(
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // RoundedCornerShape(100) is a percentage, so every corner is fully rounded and the square
    // size set above renders as a circle.
    Surface(
        modifier = modifier
            .size(AppTheme.dimensions.backButtonSize)
            .clickable { onClick() },
        shape = RoundedCornerShape(100),
        color = AppTheme.colors.backButtonBackground,
        elevation = 0.dp
    ) {
        // contentDescription is null, so screen readers get no label for this icon.
        Icon(
            painter = painterResource(id = DrawableIds.chevron_left),
            contentDescription = null
        )
    }
}
