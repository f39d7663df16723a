/*
 * Shows provider names as unselected chips in a flow row limited to a number of lines. When not
 * all chips fit, an expand indicator chip shows the hidden count. Spacing between chips and
 * between lines both come from the theme.
 */
package app.composables

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ContextualFlowRow
import androidx.compose.foundation.layout.ContextualFlowRowOverflow
import androidx.compose.foundation.layout.ContextualFlowRowOverflowScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.ui.bricks.Chip

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChipRowOverflowableComposable(
    playProvidersNames: List<String>,
    modifier: Modifier = Modifier,
    rowLimit: Int = 2,
) {
    // Remembered with no key, so it keeps the rowLimit from the first composition even if a later
    // call passes another value.
    val state by remember {
        mutableIntStateOf(rowLimit)
    }

    // Chip that shows how many providers did not fit into the allowed rows
    val indicator: @Composable (ContextualFlowRowOverflowScope) -> Unit = { scope ->
        val numberOfItemsHidden = playProvidersNames.size - scope.shownItemCount
        if (numberOfItemsHidden != 0) {
            // With 7 names and 4 chips shown, this reads "+3". When every chip fits, the count is
            // 0 and no indicator is drawn.
            Chip(text = "+$numberOfItemsHidden", selected = false)
        }
    }

    // itemCount tells the layout how many indices to request from the content lambda.
    // animateContentSize animates the height change when the number of lines changes.
    ContextualFlowRow(
        itemCount = playProvidersNames.size,
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize(),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.chipSpacing()),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.chipSpacing()),
        maxLines = state,
        overflow = ContextualFlowRowOverflow.expandIndicator(indicator),
    ) { index ->
        if (index < playProvidersNames.size) {
            // The bounds check above keeps this lookup within the list.
            val playProviderName = playProvidersNames[index]
            Chip(text = playProviderName, selected = false)
        }
    }
}
