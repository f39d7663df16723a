/*
 * Shared composable that emits no UI; its body only evaluates Unit.
 */
package app.ui.bricks

import androidx.compose.runtime.Composable

object TvOverlaySingletons {
    val tvOverlayLambda: @Composable (() -> Unit) = { Unit }
}
