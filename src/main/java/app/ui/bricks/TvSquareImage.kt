/*
 * Loads a remote image sized for its on-screen slot. TvAsyncImage converts the requested dp size
 * to pixels and rounds the width to a breakpoint from breakpointWidth. buildImageUrl then adds
 * width and height query parameters that keep the same aspect ratio, and the result is remembered
 * per url and pixel size. Coil decodes the image at the exact pixel size and crops it to fill a
 * box with that ratio.
 */
package app.ui.bricks

import android.net.Uri
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import kotlin.math.roundToInt

fun breakpointWidth(screenWidth: Int): Int =
    when {
        // The first breakpoint whose width is at least screenWidth wins, checking LOW_END and then
        // MID_RANGE. Wider inputs get HIGH_END.
        screenWidth <= ScreenWidth.LOW_END.width -> ScreenWidth.LOW_END.width
        screenWidth <= ScreenWidth.MID_RANGE.width -> ScreenWidth.MID_RANGE.width
        else -> ScreenWidth.HIGH_END.width
    }

fun buildImageUrl(
    baseUrl: String,
    width: Int,
    height: Int,
): String =
    Uri.parse(baseUrl).buildUpon()
        .appendQueryParameter("width", width.toString())
        .appendQueryParameter("height", height.toString())
        .build()
        .toString()

@Composable
fun TvAsyncImage(
    imageUrl: String,
    widthDp: Dp,
    heightDp: Dp,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    val widthPx = with(density) { widthDp.toPx() }.roundToInt()
    val heightPx = with(density) { heightDp.toPx() }.roundToInt()
    val aspectRatio = widthPx.toFloat() / heightPx

    val finalImageUrl =
        remember(imageUrl, widthPx, heightPx) {
            val breakpoint = breakpointWidth(widthPx)
            // The height is taken from the breakpoint width at the rendered ratio: 300x200 px
            // gives a ratio of 1.5, which the requested size keeps.
            val imageHeight = (breakpoint / aspectRatio).roundToInt()
            buildImageUrl(imageUrl, breakpoint, imageHeight)
        }

    val request =
        ImageRequest.Builder(LocalContext.current)
            .data(finalImageUrl)
            .crossfade(true)
            .size(widthPx, heightPx)
            .build()

    AsyncImage(
        model = request,
        contentDescription = contentDescription,
        modifier = modifier.aspectRatio(aspectRatio),
        contentScale = ContentScale.Crop,
    )
}
