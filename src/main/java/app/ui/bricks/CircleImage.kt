/*
 * Shows an image loaded asynchronously from an optional URL, cropped to fill a square of the given
 * size and clipped to a circle inside a Surface.
 */
package app.ui.bricks

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

@Composable
fun CircleImage(
    imageUrl: String?,
    size: Dp = 150.dp,
    modifier: Modifier,
) {
    // The Surface wraps to the image's width, so the circular clip follows the square set by size,
    // for example a 150 dp circle by default.
    Surface(modifier = modifier
        .wrapContentWidth()
        .clip(CircleShape)
    ) {
        // The content description is a fixed string and is never derived from the image.
        AsyncImage(
            model = imageUrl,
            contentDescription = "Translated description of what the image contains",
            modifier = Modifier.size(size),
            contentScale = ContentScale.Crop
        )
    }
}
