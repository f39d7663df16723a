/*
 * Draws a fixed-size clickable image with the title over its lower-left corner. The image is
 * cropped to fill the whole box, and the title is drawn after it so it sits on top. The click is
 * attached to the box, so a tap anywhere on the image triggers it.
 */
package app.details.sport

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import app.theme.AppTheme
import coil3.compose.AsyncImage

/**
 * The sport event's hero: its image at the given size with the title over its bottom edge.
 */
@Composable
fun SportEventHeader(
    width: Dp,
    height: Dp,
    imageUrl: String,
    title: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // The box's size comes from the given width and height, which the screen derives from the
    // available width.
    Box(modifier = modifier.size(width, height).clickable(onClick = onClick)) {
        // The title doubles as the image's content description, so screen readers announce it even
        // though the text is also shown.
        AsyncImage(
            model = imageUrl,
            contentDescription = title,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize(),
        )
        // BottomStart places the title at the lower-left corner, with screen padding keeping it
        // off the image edges.
        Text(
            text = title,
            style = AppTheme.typography.heading(),
            color = AppTheme.colors.background.primaryText,
            modifier = Modifier.align(Alignment.BottomStart).padding(AppTheme.dimensions.screenPadding),
        )
    }
}
