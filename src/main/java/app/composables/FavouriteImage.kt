/*
 * Stacks a favourite heart over a cropped, card-sized poster inside a single Box.
 */
package app.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.theme.AppTheme
import app.ui.bricks.FavoriteHeartComposable
import coil3.compose.AsyncImage

/** A program card's poster with the favourite heart in its top corner; an empty url shows no image. */
@Composable
fun FavouriteImage(imageUrl: String, isFavourite: Boolean, onFavouriteClick: () -> Unit) {
    // The fixed card size gives the image a known box to fill, even while the URL is still loading
    // or has failed.
    Box(Modifier.width(AppTheme.dimensions.cardWidth).height(AppTheme.dimensions.cardHeight)) {
        // matchParentSize sizes the image to the Box without changing the Box's own size, and Crop
        // fills it while keeping the aspect ratio.
        AsyncImage(
            model = imageUrl.ifEmpty { null },
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.matchParentSize(),
        )
        // The heart is drawn after the image, so it sits on top and receives taps in its corner.
        FavoriteHeartComposable(onFavouriteClick, Modifier.align(Alignment.TopEnd), isFavourite)
    }
}
