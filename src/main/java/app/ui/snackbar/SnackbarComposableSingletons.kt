/*
 * Holds one snackbar renderer lambda that forwards each SnackbarData to the themed content
 * composable.
 */
package app.ui.snackbar

import androidx.compose.runtime.Composable
import androidx.compose.material.SnackbarData

internal object SnackbarComposableSingletons {
  val lambda1: @Composable (SnackbarData) -> Unit =
    @Composable { data -> SnackbarDataLambda.SnackbarContent(data) }
}
