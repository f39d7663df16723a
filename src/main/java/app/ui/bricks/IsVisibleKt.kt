/*
 * Defers composing its content until the wrapping box has been laid out within the screen's
 * vertical span, widened by a margin. The global-position callback compares the box's top and
 * bottom in root coordinates against the screen height and sets a remembered flag. Once the flag
 * is true it is never cleared, so the content stays composed afterwards. Each composition of the
 * box logs the current state, tagged with a short per-instance id.
 */
package app.ui.bricks

import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.positionInRoot
import java.util.UUID

@Composable
fun IsVisibleComposable(
    modifier: Modifier = Modifier,
    threshold: Float = 0.0f,
    content: @Composable () -> Unit
) {
    // Eight characters of a random UUID, remembered so the same instance keeps one log tag across
    // recompositions.
    val context = remember { UUID.randomUUID().toString().take(8) }
    val density = LocalDensity.current
    val screenHeight = with(density) { LocalConfiguration.current.screenHeightDp.dp.toPx() }
    // Shadows the parameter: the margin is converted from dp to pixels so it can be compared with
    // layout positions.
    val threshold = with(density) { threshold.dp.toPx() }

    val visible = remember { mutableStateOf(false) }

    val onPositioned: (LayoutCoordinates) -> Unit = { coordinates ->

            fun isVisible(): Boolean { return visible.value }
            fun setVisible(visibility: Boolean) { visible.value = visibility }

            // Once visible, the state is never reset
            if(!isVisible()) {
            val currentYPos = coordinates.positionInRoot().y
            val elementYPos = currentYPos + coordinates.size.height

            // With screen height 2000 px and margin 0, a box whose top is at 2100 px stays hidden,
            // while a top at 1900 px counts as visible.
            setVisible(elementYPos > -threshold && currentYPos < screenHeight + threshold)
        }
    }

    Box(modifier = modifier.onGloballyPositioned(onPositioned), contentAlignment = Alignment.Center) {
        // While hidden, the box has no children, so its size comes only from the modifier and the
        // incoming constraints.
        if( visible.value ) {
            content()
            Log.d("####IVC", "[$context] : Content is visible")
        } else {
            Log.d("####IVC", "[$context] : Content is not yet visible")
        }
    }
}
