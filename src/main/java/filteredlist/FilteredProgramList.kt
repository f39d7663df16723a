/*
 * Shows the filtered programs as a lazy column of cards. When the last card is composed while more
 * pages remain and none is loading, the next page is requested. While a page loads, a spinner row
 * follows the cards.
 */
package filteredlist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.details.RelatedTitleItem
import app.theme.AppTheme
import playstart.PlayProviderFilteredItemsState
import playstart.PlayStartFilteredUiState

/**
 * The filtered play start programs, one card a row; reaching the last card asks for the next page
 * until the end is reached, with a spinner while that page loads.
 */
@Composable
fun FilteredProgramList(
    state: PlayStartFilteredUiState,
    onRequestNextPage: () -> Unit,
    scrollState: LazyListState
) {
    // Loading and Reloading both count as a page in progress, so neither allows a new request.
    val isLoadingPage = state.playStartFilteredItemsState == PlayProviderFilteredItemsState.Loading ||
        state.playStartFilteredItemsState == PlayProviderFilteredItemsState.Reloading
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.primary),
        state = scrollState,
        contentPadding = PaddingValues(AppTheme.dimensions.contentPadding),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.itemSpacing),
    ) {
        // Keys are item ids, which keep a row's state when items move; Compose throws on duplicate
        // keys, so ids must be unique.
        items(count = state.items.size, key = { index -> state.items[index].id }) { index ->
            if (index == state.items.size - 1 && !state.endReached && !isLoadingPage) {
                // Keyed on the list size. With 20 items, card 19 asks once; when 40 items arrive,
                // card 39 can ask again.
                LaunchedEffect(state.items.size) { onRequestNextPage() }
            }
            RelatedTitleItem(state.items[index])
        }
        // No spinner once the end is reached, even if a load is still marked in progress.
        if (isLoadingPage && !state.endReached) {
            item {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}
