/*
 * Fills the available width with medium padding and centres an indeterminate indicator in it.
 * ProgramListsScreenComposable shows this as the only list item while the refresh is loading.
 */
package app.play.programlist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppTheme

/**
 * A progress indicator centred across the list while the first page loads.
 */
@Composable
fun LoadingScreen() {
    Box(
        modifier = Modifier.fillMaxWidth().padding(AppTheme.dimensions.spacingMedium),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}
