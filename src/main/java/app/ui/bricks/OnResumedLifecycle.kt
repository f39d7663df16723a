/*
 * Gates content on the lifecycle state of the current LocalLifecycleOwner. TvOnResumedComposable
 * seeds a remembered flag from the owner's current state. A DisposableEffect keyed on the owner
 * then installs an observer that sets the flag on ON_RESUME and clears it on ON_PAUSE. The
 * returned LifecycleDisposable removes that observer when the effect leaves composition or the
 * owner changes.
 */
package app.ui.bricks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

// Composes content only while the lifecycle owner is at least RESUMED.
@Suppress("FunctionName")
@Composable
fun TvOnResumedComposable(
    content: @Composable () -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    var isResumed by remember {
        mutableStateOf(lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
    }

    DisposableEffect(lifecycleOwner) {
        installLifecycleObserver(lifecycleOwner, { isResumed }) { resumed -> isResumed = resumed }
    }

    if (isResumed) {
        content()
    }
}

private fun installLifecycleObserver(
    lifecycleOwner: LifecycleOwner,
    isResumed: () -> Boolean,
    onResumedChanged: (Boolean) -> Unit,
): LifecycleDisposable {
    val observer =
        LifecycleEventObserver { _, event ->
            when (event) {
                // Each branch writes only when the flag would change. addObserver replays events
                // up to the current state, so a resumed owner sends ON_RESUME at once.
                Lifecycle.Event.ON_RESUME -> if (!isResumed()) {
                    onResumedChanged(true)
                }

                Lifecycle.Event.ON_PAUSE -> if (isResumed()) {
                    onResumedChanged(false)
                }

                else -> Unit
            }
        }
    lifecycleOwner.lifecycle.addObserver(observer)
    return LifecycleDisposable(lifecycleOwner, observer)
}
