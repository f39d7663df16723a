/*
 * Draws a program poster that Coil loads asynchronously from a url, cropped to fill the theme's
 * card size with 3 dp rounded corners. A null url is handed to the painter as is, and the image
 * carries no content description.
 */
package app.ui.bricks

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import coil.compose.rememberAsyncImagePainter

@Composable
fun ProgramPosterComposable(url: String?) {
    // The painter is remembered across recompositions and starts a new load when the url changes.
    val painter = rememberAsyncImagePainter(model = url)
    Image(
        painter = painter,
        contentDescription = null,
        modifier =
            Modifier
                .width(AppTheme.dimensions.cardWidth)
                .height(AppTheme.dimensions.cardHeight)
                .clip(RoundedCornerShape(3.dp)),
        contentScale = ContentScale.Crop,
    )
}
