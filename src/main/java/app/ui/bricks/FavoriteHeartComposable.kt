/*
 * Draws a tappable heart icon on a flat background surface, choosing the selected or unselected
 * drawable from isFavorite. A tap only calls onFavoritesClick, so the caller keeps the favorite
 * state and must pass the new value back for the icon to change.
 */
package app.ui.bricks

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.torlatra.app.DrawableIds

@Composable
fun FavoriteHeartComposable(
    onFavoritesClick: () -> Unit,
    modifier: Modifier = Modifier,
    isFavorite: Boolean = false
) {
    // The caller's modifier goes on the Surface rather than on the clickable Box, and zero
    // elevation keeps it flat with no shadow.
    Surface(modifier = modifier, color = AppTheme.colors.surface.background, elevation = 0.dp) {
        // Because clickable comes before padding, the padding around the icon also responds to
        // taps.
        Box(
            modifier = Modifier
                .clickable { onFavoritesClick() }
                .padding(AppTheme.dimensions.padding)
        ) {
            Image(
                painter = painterResource(
                    if (isFavorite) DrawableIds.favoriteSelected else DrawableIds.favoriteUnselected
                ),
                contentDescription = "",
                modifier = Modifier.size(AppTheme.dimensions.iconPadding), alignment = Alignment.Center
            )
        }
    }
}
