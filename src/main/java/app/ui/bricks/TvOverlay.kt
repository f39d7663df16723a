/*
 * Draws content and, while showBackground is true, layers an overlay on top of it. The default
 * overlay is a full-size vertical gradient from transparent at the top to black at the bottom,
 * which darkens the lower part of the content.
 */
package app.ui.bricks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
fun TvOverlayComposable(
    showBackground: Boolean,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    overlay: @Composable () -> Unit = {
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(
                        brush = Brush.verticalGradient(listOf(Color.Transparent, Color.Black)),
                    ),
        )
    },
) {
    Box(modifier = modifier) {
        content()

        // The overlay sits inside a box the size of the content, drawn over the content while
        // showBackground is true.
        if (showBackground) {
            // matchParentSize takes the outer box's size after the content is measured, so the
            // overlay never makes the box larger.
            Box(
                modifier =
                    Modifier
                        .matchParentSize(),
            ) {
                overlay()
            }
        }
    }
}
