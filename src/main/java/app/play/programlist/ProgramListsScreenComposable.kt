/*
 * Draws the program lists screen as one LazyColumn fed by a paged flow of ProgramList2 rows. The
 * screen collects the flow into LazyPagingItems, and buildLazyColumn picks the list content from
 * the refresh load state. While loading, the column shows a loading item; on error, a centred
 * network error view given onReload; once loaded, a fixed header followed by one row per program
 * list. Taps on a row's see-all or on a program return through the callbacks with the list's and
 * the program's ids and titles.
 */
package app.play.programlist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.composables.NetworkErrorScreenComposable
import app.sport.model.ProgramList2
import app.theme.AppTheme
import kotlinx.coroutines.flow.Flow

/**
 * seeAllProgramsClick receives a list's title, id and type. onProgramClicked receives the list's
 * id and title, then the program's id and title.
 */
@Composable
fun ProgramListsScreenComposable(
    data: Flow<PagingData<ProgramList2>>,
    seeAllProgramsClick: (title: String, id: String, type: String) -> Unit,
    onProgramClicked: (
        programlistId: String,
        programlistTitle: String,
        programId: String,
        programTitle: String
    ) -> Unit,
    onReload: () -> Unit
) {
    // The paging flow is collected here, so each new composition of this function starts a fresh
    // collection with its own item cache.
    val lazyPagingItems = data.collectAsLazyPagingItems()

    LazyColumn(
        modifier = Modifier.background(AppTheme.colors.surface().color()),
        contentPadding = PaddingValues(bottom = AppTheme.dimensions.spacing()),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing()),
        content = {
            buildLazyColumn(lazyPagingItems, onReload, seeAllProgramsClick, onProgramClicked)
        }
    )

}

/**
 * Each branch adds its own items. The column therefore holds one item while loading or on error,
 * and one header item plus itemCount rows once loaded.
 */
private fun LazyListScope.buildLazyColumn(
    pagingItems: LazyPagingItems<ProgramList2>,
    onReload: () -> Unit,
    seeAllProgramsClick: (String, String, String) -> Unit,
    onProgramClicked: (
        String,
        String,
        String,
        String
    ) -> Unit
) {
    // Only the refresh state picks the branch, so append or prepend failures still show the loaded
    // rows with no error item.
    when (pagingItems.loadState.refresh) {
        is LoadState.Loading -> item {
            LoadingScreen()
        }
        is LoadState.Error -> item {
            // fillParentMaxWidth stretches the box to the list's width so the error view can be
            // centred across it.
            Box(
                modifier = Modifier
                    .fillParentMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                NetworkErrorScreenComposable(onReload)
            }
        }
        is LoadState.NotLoading -> {
            item {
                CompositionLocalProvider(
                    LocalContentColor provides AppTheme.colors.neutral1000().color()
                ) {
                    ProgramListRowItemHeader(
                        title = StringBundle.SetPrograms.title(),
                        showSeeAllButton = false
                    )
                }
            }
            // Reading pagingItems[index] also tells the pager which index is in view, and that is
            // how scrolling near the end starts the next page load.
            items(pagingItems.itemCount) { index ->
                val programList = pagingItems[index]!!
                ProgramListRowItemComposable(
                    programList = programList,
                    seeAllProgramsClick = seeAllProgramsClick,
                    onProgramClicked = onProgramClicked
                )
            }
        }
    }
}
