/*
 * Shows a clickable video thumbnail. A rounded Surface, sized from the theme, loads the image at
 * url through Coil, asking for a copy sized by defineImageUrlBasedOnSize. A centered video icon is
 * drawn on top of it.
 */
package app.ui.bricks

import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.extensions.defineImageUrlBasedOnSize
import app.theme.AppTheme
import com.torlatra.app.DrawableIds
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

@Composable
fun VideoImageComposable(
    url: String,
    onClick: () -> Unit,
) {
    // With elevation 0 the surface casts no shadow, and the clickable modifier makes the whole
    // surface one tap target.
    Surface(
        elevation = 0.dp,
        shape = RoundedCornerShape(AppTheme.dimensions.placeholder),
        modifier = Modifier
            .width(AppTheme.dimensions.width)
            .height(AppTheme.dimensions.height)
            .clickable { onClick() }
    ) {
        // The image is requested at imageSize in both dimensions but shown at the theme's width
        // and height. A null contentDescription leaves it out of accessibility.
        AsyncImage(
            model = defineImageUrlBasedOnSize(
                imageUrl = url,
                width = AppTheme.dimensions.imageSize,
                height = AppTheme.dimensions.imageSize
            ),
            contentDescription = null,
            modifier = Modifier
                .height(AppTheme.dimensions.height)
                .width(AppTheme.dimensions.width)
        )

        // The Box comes after the image in the Surface's content, so the icon draws above it.
        // contentAlignment centers the icon inside the Box.
        Box(
            contentAlignment = Alignment.Center
        ) {
            // The icon is sized by AppTheme.dimensions.padding, and its empty description gives
            // screen readers nothing to announce.
            Image(
                painter = painterResource(id = DrawableIds.videoOverlayIcon),
                contentDescription = "",
                modifier = Modifier.size(AppTheme.dimensions.padding),
                alignment = Alignment.Center
            )
        }
    }
}
