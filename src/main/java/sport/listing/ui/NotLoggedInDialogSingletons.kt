/*
 * Keeps one shared composable lambda that draws the not-logged-in illustration.
 */
package sport.listing.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.torlatra.app.DrawableIds

object NotLoggedInDialogSingletons {

    /**
     * A null contentDescription makes accessibility services skip this image as decorative.
     */
    val lambda1: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = DrawableIds.notLoggedInImage),
            contentDescription = null
        )
    }

}
