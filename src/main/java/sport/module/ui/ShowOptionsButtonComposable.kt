/*
 * Draws a 24 dp icon button with the shared show-options icon; the action runs on tap and defaults
 * to doing nothing.
 */
package sport.module.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ShowOptionsButtonComposable(modifier: Modifier = Modifier, action: () -> Unit = {}) {
    val rPadding = 0.dp
    val rSize = 24.dp

    val modifier1 = modifier
        .padding(rPadding)
        .size(rSize)

    // The same action is also passed as the IconButton's onClick below.
    val modifier10 = modifier1
        .clickable {
            val action = action
            action()
        }

    val r = ComposableSingletons.lambda
    IconButton(action, modifier10, content = r)
}
