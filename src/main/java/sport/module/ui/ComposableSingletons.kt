/*
 * Holds a single shared composable lambda that draws the show-options drawable as an image without
 * a content description.
 */
package sport.module.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.torlatra.app.R

object ComposableSingletons {
    // Icon content of the show-options button
    val lambda: @Composable () -> Unit = {
        val r = R.drawable.ic_show_options

        Image(painterResource(r), null)
    }
}
