/*
 * Nests three composable lambdas so that lambda3 renders the user-blocking screen inside a dialog
 * surface, inside the app theme.
 */
package app.ui.activities

import androidx.compose.runtime.Composable
import app.theme.Theme
import app.ui.dialog.DialogSurface
import com.torlatra.app.tableau.ui.userblocking.UserBlockingScreenComposable

object UiConstants {
    val lambda1 = @Composable
    {
        UserBlockingScreenComposable()
    }

    val lambda2 = @Composable
    {
        DialogSurface(content = lambda1)
    }

    val lambda3 = @Composable
    {
        Theme(content = lambda2)
    }
}
