/*
 * Draws a rating badge: a theme-colored surface holding one row with the rating text followed by a
 * localized label. Padding, colors and typography all come from the app theme, so the badge
 * changes look only through theme values. The caller's modifier applies to the outer surface.
 */
package app.ui.bricks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import com.torlatra.app.StringIds

@Composable
fun ImdbBadgeComposable(
    rating: String,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(
            topStart = 0.dp,
            topEnd = AppTheme.dimensions.badgeCornerRadius(),
            bottomStart = 0.dp,
            bottomEnd = 0.dp
        ),
        color = AppTheme.colors.badgeBackground()
    ) {
        Row(
            modifier = Modifier.padding(AppTheme.dimensions.badgePadding()),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The trailing space separates the rating from the label, because the row adds no
            // spacing between its children.
            plainApercuText(
                text = "$rating ",
                color = AppTheme.colors.badgeRatingText(),
                style = AppTheme.typography.badgeRating()
            )
            // The label comes from string resources so it follows the device locale, while the
            // rating string is shown exactly as passed.
            plainApercuText(
                text = stringResource(id = StringIds.imdbLabel),
                color = AppTheme.colors.badgeLabelText(),
                style = AppTheme.typography.badgeLabel()
            )
        }
    }
}
