/*
 * Shows the snackbars queued in the given host state. It insets them by the theme's small spacing
 * on the start, end and bottom edges, and draws each one with the shared lambda.
 */
package app.ui.snackbar

import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme

@Composable
internal fun SnackbarComposable(
  snackbarHostState: SnackbarHostState,
  modifier: Modifier = Modifier,
) {
  SnackbarHost(
    hostState = snackbarHostState,
    modifier = modifier
      .padding(
        start = AppTheme.dimensions.spacingSmall(),
        end = AppTheme.dimensions.spacingSmall(),
        bottom = AppTheme.dimensions.spacingSmall(),
      ),
    snackbar = SnackbarComposableSingletons.lambda1,
  )
}
