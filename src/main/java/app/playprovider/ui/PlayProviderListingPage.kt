/*
 * Renders a paged list of program lists as one lazy column. There is one row per entry in
 * state.list, then a spinner row and an error row that are always present as items but draw
 * content only in their own states. Paging is driven from composition: composing the last program
 * row asks the caller for the next page, unless no pages remain or a page is already loading. The
 * caller owns the scroll state and the loading, so this function only reads state and calls
 * loadNextItems.
 */
package app.playprovider.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.composables.programList
import app.theme.AppTheme
import app.ui.apercu.ApercuButton
import app.ui.apercu.plainApercuText
import com.torlatra.app.StringIds
import app.ui.model.UiProgramList
import playprovider.listing.PlayProviderListingState
import playstart2.PlayStartListingItemsState

@Composable
fun PlayProviderListingPageComposable(
    state: PlayProviderListingState,
    loadNextItems: () -> Unit,
    listState: LazyListState,
) {
    // Row keys use the program list id when the entry is a UiProgramList, and the position
    // otherwise, so rows keep their state when a reload reorders the list. The constant
    // contentType lets all program rows share reusable compositions.
    LazyColumn(
        modifier = Modifier.background(AppTheme.colors.background.page),
        state = listState,
        content = {
            items(
                count = state.list.size,
                key = { index ->
                    val item = state.list[index]
                    (item as? UiProgramList)?.id ?: index
                },
                contentType = { "program_list_row" },
            ) { index ->
                // Request the next page once the last row is composed
                if (index >= state.list.size - 1 && state.hasMore && state.items != PlayStartListingItemsState.LoadingItems) {
                    // With 10 rows, composing index 9 fires the request, and the LoadingItems
                    // check stops repeat requests while that page loads. An empty list has no
                    // rows, so nothing here asks for a first page.
                    loadNextItems()
                }
                val item = state.list[index]
                programList(
                    programList = item as UiProgramList
                )
            }

            item  {
                // The spinner row is always present as an item but only draws content while a page
                // is loading and more pages remain.
                if (state.items is PlayStartListingItemsState.LoadingItems && state.hasMore) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(AppTheme.dimensions.loadingPadding),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        CircularProgressIndicator()
                    }
                }
            }

            item {
                // The spinner and this error content never draw at once, since one needs
                // LoadingItems and the other ErrorItems.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // On error the message and retry button are shown after the rows already
                    // loaded; the retry click currently does nothing.
                    if (state.items == PlayStartListingItemsState.ErrorItems) {
                        plainApercuText(text = stringResource(StringIds.errorMessage), style = AppTheme.typography.message)
                        ApercuButton(
                            text = stringResource(StringIds.retryButton),
                            onClick = {

                            },
                            modifier = Modifier
                                .padding(AppTheme.dimensions.buttonPadding)
                        )
                    }
                }
            }
        }
    )
}
