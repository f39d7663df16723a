/*
 * Shows search results as a one-column lazy grid, with each result drawn as a row or program item
 * whose click calls a handler held in SearchUiState. SearchListComposable sets up the grid, its
 * scroll state and theme styling, then addSearchItems fills it from state.results. Nested-scroll
 * interop passes the grid's scrolling to a View-based parent.
 */
package app.search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import app.theme.AppTheme
import search.SearchUiState

/**
 * Written as a LazyGridScope extension so it can be called inside the grid's content lambda, where
 * it reads both the results and the click handlers from the same state.
 */
private inline fun LazyGridScope.addSearchItems(state: SearchUiState) {
    val list = state.results
    // Keys come from item.id, so Compose keeps each item's state when the list changes, and ids
    // must be unique within results. With one column, a span of 1 fills the whole row.
    items(list, key = { it.id }, span = { GridItemSpan(1) }) { item ->
        // Each result type has its own row layout and click target; unknown types show nothing.
        when (item.type) {
            "lormeVik" -> showRowItem(result = item, onClick = { state.onPlayProviderClickFnc(item.id, item.title) }, modifier = Modifier)
            "broadcast" -> {}
            "sportTournament" -> showRowItem(result = item, onClick = {
                state.onTournamentFilteredClickFnc.invoke(item.sportSlug, item.slug, item.title)
            }, modifier = Modifier)
            "person" -> showRowItem(result = item, onClick = {
                state.onParticipantClickFnc(item.slug, item.title)
            }, modifier = Modifier)
            "welleNiaEvent" -> showProgramItem(result = item, onClick = {
                state.onSportListingEventClickFnc(item.id, item.title)
            }, modifier = Modifier)
            "program" -> showProgramItem(result = item, onClick = { state.onProgramClickFnc(item.id, item.slug, item.title) }, modifier = Modifier)
            "sport" -> showRowItem(result = item, onClick = { state.onSportFilteredClickFnc(item.slug, item.title) }, modifier = Modifier)
            "channel" -> showRowItem(result = item, onClick = {
                state.onChannelClickFnc(item.slug, item.title)
            }, modifier = Modifier)
            "sportOccasions" -> showRowItem(result = item, onClick = {}, modifier = Modifier)
            else -> {}
        }
    }
}

@Composable
fun SearchListComposable(state: SearchUiState, isOnline: Boolean, modifier: Modifier) {
    // Remembered so the scroll position survives recomposition.
    val lazyGridState = rememberLazyGridState()
    val columnCount = GridCells.Fixed(1)
    val appColors = AppTheme.colors
    // Lets a View-based parent react to this grid's scrolling.
    val nestedScrollInteropConnection = rememberNestedScrollInteropConnection()
    val appDimensions = AppTheme.dimensions
    // Background comes before padding in the modifier chain, so the top padding area is painted
    // with the background colour too.
    LazyVerticalGrid(
        columns = columnCount,
        modifier = modifier.background(appColors.background.background).nestedScroll(nestedScrollInteropConnection).padding(top = appDimensions.padding),
        state = lazyGridState
    ) { addSearchItems(state) }
}
