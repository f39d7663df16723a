/*
 * Draws the play-start screen's filter strip, which scrolls sideways. It holds a sort-order chip
 * labelled by the current order, a filter-pane button showing the active filter count, and a clear
 * control. Taps only raise the caller's dialog flag or run callbacks carried in the UI state, so
 * opening the order dialog and applying changes happen outside this function.
 */
package app.playstart.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.playstart.PlayStartUiState
import app.theme.AppTheme
import app.ui.bricks.ClearFilters
import app.ui.bricks.filterBar
import com.torlatra.app.StringIds
import com.torlatra.app.filters.order.model.Order
import filtermanager.ui.bricks.filterPaneButton

/**
 * Only sets the shared flag to true; showing the dialog and setting the flag back to false belong
 * to whoever holds it.
 */
private fun showOrderDialog(orderFilterDialog: MutableState<Boolean>) {
    orderFilterDialog.value = true
}

@Composable
fun PlayStartFilterRowComposable(scrollState: ScrollState, state: PlayStartUiState, orderFilterDialog: MutableState<Boolean>) {
    Column(
        modifier = Modifier
            .background(color = AppTheme.colors.background.primary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The scroll state comes from the caller, so the caller can keep or reset the scroll
        // position.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = AppTheme.colors.background.primary)
                .horizontalScroll(scrollState)
                .padding(AppTheme.dimensions.contentPadding),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The when is an expression with no else branch, so it must cover every Order case,
            // and any new order kind needs its own label here.
            filterBar(
                name =
                when(state.orderFilter) {
                    is Order.None -> stringResource(StringIds.order_none)
                    is Order.Popularity -> stringResource(StringIds.order_popularity)
                    is Order.Imdb -> stringResource(StringIds.order_imdb)
                    is Order.Year -> stringResource(StringIds.order_year)
                    is Order.Title -> stringResource(StringIds.order_title)
                },
                modifier = Modifier.weight(1f),
                selected = state.hasOrderFilter,
                highlighted = false
            ) {
                showOrderDialog(orderFilterDialog)
            }
            // The badge count is read from state.activeFilterCount() again on each recomposition.
            filterPaneButton(state.onFilterPaneClick, state.activeFilterCount(), false)
            // The clear control shows only while the state reports some filter, so with none set
            // the row holds just the two buttons.
            if (state.hasAnyFilter) {
                ClearFilters(state.onUnselectFilters, false)
            }
        }
    }
}
