/*
 * Exposes a lifecycle owner's events as Compose State: one function latches the first ON_RESUME,
 * the other mirrors every event. Both register an observer in a DisposableEffect keyed on the
 * owner, so switching owners moves the observer and leaving composition removes it.
 */
package app.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
fun rememberLifecycleFirstOnResumeState(owner: LifecycleOwner = LocalLifecycleOwner.current): State<Lifecycle.Event> {
    return remember {
        mutableStateOf<Lifecycle.Event>(Lifecycle.Event.ON_ANY)
    }.apply {
        // Once set, ON_RESUME is never overwritten, since no other event is written. An owner that
        // is already resumed replays ON_RESUME when the observer registers.
        DisposableEffect(key1 = owner) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME && value != event) value = event
            }

            owner.lifecycle.addObserver(observer)

            onDispose {
                owner.lifecycle.removeObserver(observer)
            }
        }
    }
}

@Composable
fun rememberLifecycleEvent(owner: LifecycleOwner = LocalLifecycleOwner.current): State<Lifecycle.Event> {
    // Follows every event of the owner, starting at ON_ANY until the first one arrives.
    return remember {
        mutableStateOf<Lifecycle.Event>(Lifecycle.Event.ON_ANY)
    }.apply {
        DisposableEffect(key1 = owner) {
            // State is written on each event, so readers recompose as it changes.
            val observer = LifecycleEventObserver { _, event -> value = event }

            owner.lifecycle.addObserver(observer)

            onDispose {
                owner.lifecycle.removeObserver(observer)
            }
        }
    }
}
