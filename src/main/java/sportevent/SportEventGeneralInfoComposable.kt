/*
 * Draws a sport event's image at the given size, lays a vertical gradient over it, and centres the
 * title on top. It reports an impression while the screen is resumed. The Box stacks its children
 * in order: the image first, then the gradient box that holds the title, and the impression effect
 * last, which draws nothing.
 */
package sportevent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import bricks.OnResumedContent
import bricks.TvAsyncImage
import app.theme.AppTheme

/**
 * width and height size the image. height also sets the overlay's height, but the overlay's width
 * fills the Box rather than following width.
 */
@Composable
fun SportEventGeneralInfoComposable(
    width: Dp,
    height: Dp,
    imageUrl: String?,
    title: String,
    modifier: Modifier = Modifier,
    onImpression: () -> Unit,
) {
    // The caller's modifier applies only to this outer Box. The children build their own modifiers
    // from scratch.
    Box(
        modifier = modifier,
    ) {
        // Pixel sizes come from the current density; only heightPx is used, to place the gradient
        // start.
        val widthPx = with(LocalDensity.current) { width.toPx() }
        // For example, a height of 200.dp at a density of 2.0 gives a heightPx of 400, so the
        // gradient starts 100 px down.
        val heightPx = with(LocalDensity.current) { height.toPx() }
        // A null url becomes an empty string, so the image call always gets a non-null value.
        TvAsyncImage(
            imageUrl.orEmpty(),
            width,
            height,
            modifier = Modifier.wrapContentSize(),
        )

        // Gradient overlay starting a quarter down the image, behind the title
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .background(
                    Brush.verticalGradient(
                        colors = listOf(Color.Transparent, AppTheme.colors.overlay),
                        startY = heightPx / 4,
                    ),
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The title is centred within the full-height overlay box, over the darker part of the
            // gradient.
            SportInfoTextComposable(title, Modifier)
        }

        // The impression is reported only while the screen is resumed.
        OnResumedContent {
            // Keyed on title, so the impression fires again when the title changes, not on every
            // recomposition.
            LaunchedEffect(title) {
                // The call runs in the effect's coroutine after composition, not while composing.
                onImpression()
            }
        }
    }
}
