/*
 * Draws a horizontally scrolling bar of filter controls for the participant page: an order chip, a
 * filter-pane button carrying the active filter count, and a clear button that appears only while
 * filters are active. The order chip does not open a dialog itself; it sets the shared
 * orderFilterDialog flag to true, which ParticipantFiltersScreenComposable reads to show the order
 * picker.
 */
package app.participant.ui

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.participant.ParticipantPageUiState
import app.theme.AppTheme
import app.ui.bricks.ClearFilters
import app.ui.bricks.filterBar
import filtermanager.ui.bricks.filterPaneButton
import com.torlatra.app.StringIds
import com.torlatra.app.filters.order.model.Order

@Composable
fun ParticipantFiltersRowComposable(
    scrollState: ScrollState,
    state: ParticipantPageUiState,
    orderFilterDialog: MutableState<Boolean>
) {
    Column(
        modifier = Modifier
            .background(color = AppTheme.colors.surface.primary)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = AppTheme.colors.surface.primary)
                .horizontalScroll(scrollState)
                .padding(AppTheme.dimensions.small),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            fun showOrderFilterDialog() {
                orderFilterDialog.value = true
            }

            // The chip label comes from the current order; because this when is used as a value it
            // must cover every Order case, so a new case needs a branch here.
            val orderFilterText = when (state.orderFilter) {
                is Order.None -> stringResource(StringIds.orderNone)
                is Order.Popularity -> stringResource(StringIds.orderPopularity)
                is Order.Imdb -> stringResource(StringIds.orderImdb)
                is Order.Year -> stringResource(StringIds.orderYear)
                is Order.Title -> stringResource(StringIds.orderTitle)
            }
            // Shown as selected whenever an order filter is set; never highlighted.
            filterBar(
                name = orderFilterText,
                modifier = Modifier.weight(1f),
                selected = state.getHasOrderFilter(),
                highlighted = false,
                onClick = ::showOrderFilterDialog
            )
            // The badge count is state.activeFilterCount(); the pane itself is opened through the
            // state's callback, not from this row.
            filterPaneButton(
                onFilterPaneClick = state.onFilterPaneClick,
                nbFilters = state.activeFilterCount(),
                showFilterPane = false
            )
            if (state.hasActiveFilters()) {
                ClearFilters(state.clearFilters, false)
            }
        }
    }
}
