/*
 * Shared empty composable, the default content of EasterEggComposable.
 */
package app.ui.bricks

import androidx.compose.runtime.Composable

object EasterEggSingletons {
    val easterEggLambda: @Composable (() -> Unit) = {}
}
