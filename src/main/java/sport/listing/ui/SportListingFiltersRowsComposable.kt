/*
 * Builds the filter row for the sport listing from a SportListingUiState, which supplies the
 * current streaming option, the count of active filters and whether any filter is set. The pane
 * and clear buttons call the state's own callbacks, while the streaming chip only sets a dialog
 * flag that the caller owns and reacts to. The row scrolls horizontally. Its scroll state defaults
 * to one remembered here, and a caller can pass its own to keep or control the position.
 */
package sport.listing.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.bricks.ClearFilters
import app.ui.bricks.filterBar
import filtermanager.ui.bricks.filterPaneButton
import com.torlatra.app.StringIds
import com.torlatra.app.sport.listing.presentation.SportListingUiState
import com.torlatra.app.sport.listing.presentation.StreamingOption
import androidx.compose.ui.res.stringResource

/**
 * Horizontally scrolling filter bar: streaming option chip, filter pane button, and a clear button
 * when any filter is set.
 */
@Composable
fun SportListingFiltersRowsComposable(
  modifier: Modifier = Modifier,
  state: SportListingUiState,
  streamingOptionFilterDialog: MutableState<Boolean>,
  scrollState: ScrollState = rememberScrollState(),
) {

  // Padding comes after horizontalScroll, so it sits inside the scrolled content and moves with
  // the chips instead of staying fixed at the row's edges.
  Row(
    modifier = modifier
      .fillMaxWidth()
      .background(AppTheme.colors.filterBackground())
      .horizontalScroll(scrollState)
      .padding(AppTheme.dimensions.spacingLarge()),
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    verticalAlignment = Alignment.Top,
  ) {
    val streamingOptionFilter = state.streamingOptionFilter
    // Exhaustive over StreamingOption; adding a subtype will not compile until it gets a label
    // here.
    val label = when(streamingOptionFilter){
      is StreamingOption.Sport -> stringResource(StringIds.streamingOptionSport)
      is StreamingOption.My -> stringResource(StringIds.streamingOptionMy)
    }
    // Weight inside a horizontally scrolling row has no bounded width to share, so it may not
    // stretch the chip.
    filterBar(
      name = label,
      modifier = Modifier.weight(weight = 1f),
      selected = state.hasStreamingOption(),
      onClick = { streamingOptionFilterDialog.value = true },
    )

    // The pane button shows the number returned by countActiveFilters, and its click goes straight
    // to the state's callback.
    filterPaneButton(
      onFilterPaneClick = state.onFilterPaneClick,
      nbFilters = state.countActiveFilters(),
    )

    // The clear button is dropped from the row entirely when no filter is active, shifting nothing
    // else.
    if (state.hasAnyFilters()) {
      // selected is always true because this button exists only while some filter is active.
      ClearFilters(
        onUnselectFilters = state.onUnselectFilters,
        selected = true,
      )
    }
  }
}
