/*
 * Exposes a State that reads ON_ANY until the owner first reports ON_RESUME, then stays ON_RESUME,
 * because no other event is ever written.
 */
package com.torlatra.app.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
public fun rememberLifecycleFirstOnResumeState(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
): State<Lifecycle.Event> {
    val lifecycleEventState = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }

    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && lifecycleEventState.value != event) {
                lifecycleEventState.value = event
            }
        }

        with(lifecycleOwner.lifecycle) {
            // Adding an observer replays events up to the current state, so an owner that is
            // already resumed sets ON_RESUME at once.
            addObserver(observer)
            // Removing the observer on dispose stops a replaced or departed owner from writing,
            // while the remembered state keeps its value.
            onDispose { removeObserver(observer) }
        }
    }

    return lifecycleEventState
}
