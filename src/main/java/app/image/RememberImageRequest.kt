/*
 * Builds a Coil ImageRequest sized in pixels converted from Dp at the current density, and keeps
 * it across recompositions.
 */
package app.image

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import coil3.request.ImageRequest

/**
 * Coil 3 request for [url] decoded at the given display size, remembered while url and size stay
 * the same (the Coil 3 form of util.rememberImageModel, for coil3's AsyncImage).
 */
@Composable
fun rememberImageRequest(url: String, width: Dp, height: Dp): ImageRequest {
    val context = LocalContext.current
    val density = LocalDensity.current
    // Density is a key as well, so a density change rebuilds the request with new pixel sizes. For
    // example, 48.dp at density 2 becomes 96 px.
    return remember(url, width, height, density) {
        with(density) {
            // The request captures the current context, which is read outside the remember block.
            ImageRequest.Builder(context)
                .data(url)
                .size(width.roundToPx(), height.roundToPx())
                .build()
        }
    }
}
