/*
 * Holds three fixed composable lambdas. Two draw dialog icons from drawables with null content
 * descriptions. The third renders DialogTopAppBarComposable with a fixed string, empty callbacks,
 * two false flags and the palette's dialog bar color.
 */
package app.ui.dialog

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.theme.AppTheme
import com.torlatra.app.DrawableIds

object DialogComposableSingletons {

    val lambda1: @Composable () -> Unit = {
        Image(painterResource(DrawableIds.dialogNavigationIcon), null)
    }


    val lambda2: @Composable () -> Unit = {
        Image(painterResource(DrawableIds.dialogActionIcon), null)
    }

    val lambda3: @Composable () -> Unit = {
        DialogTopAppBarComposable("no siema", {}, {}, false, false, AppTheme.colors.palette().dialogBarBackground())
    }

}
