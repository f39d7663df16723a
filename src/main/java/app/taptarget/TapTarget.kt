/*
 * Draws the content inside a Box and, when visible, overlays the coordinator state's current
 * target on top of it. Each tap on the overlay moves the state's index forward and calls
 * onFinished once the index reaches the number of targets. The content runs with a UiPlayEpisode
 * receiver built from the same coordinator state.
 */
package app.taptarget

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun TapTargetCoordinator(
    isVisible: Boolean,
    modifier: Modifier = Modifier,
    onFinished: () -> Unit = {},
    coordinatorState: TapTargetCoordinatorState = remember { TapTargetCoordinatorState() },
    contentAlignment: Alignment = Alignment.Center,
    content: @Composable UiPlayEpisode.() -> Unit,
) {
    // Keyed on coordinatorState, so the receiver is rebuilt only when a different state object is
    // passed in.
    val uiPlayEpisode = remember(coordinatorState) {
        UiPlayEpisode(coordinatorState)
    }
    Box(
        modifier = modifier,
        contentAlignment = contentAlignment,
    ) {
        uiPlayEpisode.content()
        // Content is always drawn, but the overlay needs both isVisible and a non-null current
        // target.
        if (isVisible) {
            coordinatorState.currentTarget()?.let { target ->
                TapTargetOverlay(Unit) {
                    TapTargetView(
                        target = target,
                        onClick = remember(coordinatorState, onFinished) {
                            {
                                // Advance to the next target; report completion once past the last one
                                coordinatorState.setIndex(coordinatorState.index() + 1)
                                // With three targets, a tap at index 2 sets index 3, and 3 >= 3
                                // fires onFinished.
                                if (coordinatorState.index() >= coordinatorState.targets().size) {
                                    onFinished()
                                }
                            }
                        },
                    )
                }
            }
        }
    }
}
