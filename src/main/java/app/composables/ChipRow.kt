/*
 * Lays out provider names as unselected chips in a FlowRow, so chips wrap onto new lines instead
 * of being cut off.
 */
package app.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.ui.bricks.Chip
import com.google.accompanist.flowlayout.FlowRow

@Composable
fun ChipRowComposable(
    playProvidersNames: List<String>,
    modifier: Modifier = Modifier,
) {
    FlowRow(
        modifier = modifier,
        crossAxisSpacing = AppTheme.dimensions.chipSpacing(),
        mainAxisSpacing = AppTheme.dimensions.chipSpacing(),
    ) {
        // One chip per name, in list order. An empty list gives an empty row.
        playProvidersNames.forEach { playProviderName ->
            Chip(playProviderName, selected = false)
        }
    }
}
