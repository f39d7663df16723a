/*
 * Draws the play provider filter strip from a PlayProviderUiState and holds no state of its own.
 * The order label comes from the state's current Order. The chips and the clear button read the
 * filter lists and counts from the same state. The order button's only effect is to set the
 * caller's orderFilterDialog flag to true, and nothing here sets it back to false. The caller owns
 * both the scroll position and that flag, so showing and closing the order dialog happens outside
 * this function. Recomposition with a new state object is the only way the row changes what it
 * shows.
 */
package app.playprovider.filter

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
import app.filter2.PlayProviderUiState
import app.ui.bricks.ClearFilters
import app.ui.bricks.FilterBar
import app.filterchips.FilterChips
import app.theme.TvTheme
import com.torlatra.app.R
import com.torlatra.app.filters.order.model.Order

/**
 * The filter strip for the play provider screen. The order button, the filter chips and an
 * optional clear button share one horizontally scrolling row.
 */
@Composable
fun PlayProviderFilterRowComposable(
    scrollState: ScrollState,
    state: PlayProviderUiState,
    orderFilterDialog: MutableState<Boolean>
) {
    // The column and the row both paint the primary background, so the area behind the padding
    // matches the row.
    Column(modifier = Modifier.background(TvTheme.colors.background.primary)) {
        // The row scrolls horizontally, so items wider than the screen stay reachable. The scroll
        // position is kept in the caller's scrollState.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(TvTheme.colors.background.primary)
                .horizontalScroll(scrollState)
                .padding(
                    horizontal = TvTheme.spacing.horizontal,
                    vertical = TvTheme.spacing.vertical
                ),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An exhaustive when over the Order types. Adding a new Order subtype fails to compile
            // here until it gets a label. Order.None shows the alphabetical label.
            val text = when (state.orderFilter) {
                is Order.None -> stringResource(id = R.string.alphabetical_order)
                is Order.Popularity -> stringResource(id = R.string.popularity_order)
                is Order.Imdb -> stringResource(id = R.string.ranking_order)
                is Order.Year -> stringResource(id = R.string.year_order)
                is Order.Title -> stringResource(id = R.string.title_order)
            }

            // weight(1f) inside a horizontally scrolling row takes its share of the measured
            // width. The button only opens the dialog by setting the flag; the actual order change
            // happens elsewhere.
            FilterBar(
                label = text,
                modifier = Modifier.weight(1f),
                isActive = state.hasOrderFilter(),
                autoUpdate = false,
                onClick = {
                    orderFilterDialog.value = true
                }
            )

            // The chips receive both the full filter list and the selected subset. Selection state
            // comes from the state object rather than being held locally.
            FilterChips(state.filters(), state.selectedFilters(), false)

            // The clear button appears only while at least one filter is active, so its count is
            // never zero.
            if (state.hasActiveFilters()) {
                // Because this call sits inside the hasActiveFilters check, it leaves the
                // composition entirely when no filter is active rather than rendering a zero
                // count. It comes back on the next recomposition whose state reports an active
                // filter.
                ClearFilters(
                    numberOfActiveFilters = state.countActiveFilters(),
                    false
                )
            }
        }
    }
}
