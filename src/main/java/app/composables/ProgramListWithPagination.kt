/*
 * Shows a paged list of program cards and asks for the next page when the user scrolls near the
 * end. ProgramListWithPaginationComposable derives a near-end flag from the list state, watches it
 * in an effect, and calls loadNextItems when more pages exist and no load is running.
 * buildLazyColumnContent then lays out the optional header, the cards, and the loading and error
 * footers. The caller owns the paging state and must update isLoading and isLastPage for the guard
 * to hold.
 */
package app.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.play.programlist.LoadingScreen
import app.theme.AppTheme
import app.ui.apercu.ApercuButton
import app.ui.apercu.ApercuText
import app.ui.bricks.ProgramCardHorizontalItem
import app.ui.model.ProgramCard2
import com.torlatra.app.StringIds

/**
 * Passing listState lets the caller observe or restore scrolling; the default state is remembered
 * only for this composition.
 */
@Composable
fun ProgramListWithPaginationComposable(
    items: List<ProgramCard2>,
    isLoading: Boolean,
    hasError: Boolean,
    isLastPage: Boolean,
    loadNextItems: () -> Unit,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    header: (@Composable () -> Unit)? = null,
) {
    // derivedStateOf turns layout changes during scrolling into updates only when the boolean
    // flips.
    val nearEnd by remember {
        derivedStateOf { listState.isNearEnd() }
    }

    // Restarts whenever the inputs change, so the guard below always reads the current flags. A
    // new items list re-collects the current nearEnd, which can request another page while the end
    // is still on screen.
    LaunchedEffect(listState, items, isLastPage, isLoading) {
        // snapshotFlow emits the current value at once and then each change, skipping equal
        // consecutive values.
        snapshotFlow { nearEnd }
            .collect { isNearEnd ->
                if (isNearEnd && !isLastPage && !isLoading && items.isNotEmpty()) {
                    // Empty items block this trigger, so the first page must be loaded by the
                    // caller and cannot be triggered by scrolling.
                    loadNextItems()
                }
            }
    }
    LazyColumn(
        modifier = modifier.background(AppTheme.colors.background.background),
        state = listState
    ) {
        // Passing this hands the LazyColumn's scope to the plain helper, which adds the entries to
        // it.
        buildLazyColumnContent(header, items, isLoading, hasError, onRetryClick, this)
    }
}

private fun buildLazyColumnContent(
    header: (@Composable (() -> Unit))?,
    programs: List<ProgramCard2>,
    isLoading: Boolean,
    hasError: Boolean,
    onRetryClick: () -> Unit,
    lazyListScope: LazyListScope
) {
    // A header takes index 0 and shifts every card one place, which the near-end check counts.
    header?.let {
        lazyListScope.item {
            it()
        }
    }

     // Keys are program ids, so ids must be unique within the list; LazyColumn throws on duplicate
     // keys.
     lazyListScope.items(
        count = programs.size,
        key = { index -> programs[index].itemKey() },
        contentType = { null }
    ) { index ->
        ProgramCardHorizontalItem(
            program = programs[index]
        )
    }

    // The loading footer and the error row can both show when both flags are set.
    if (isLoading) {
        // The loading footer comes after the cards and counts toward totalItemsCount in the
        // near-end check.
        lazyListScope.item {
            LoadingScreen()
        }
    }

    if (hasError) {
        lazyListScope.item {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ApercuText(
                    text = stringResource(id = StringIds.paginationError),
                    style = AppTheme.typography.body
                )
                ApercuButton(
                    text = stringResource(id = StringIds.retry),
                    onClick = onRetryClick,
                    modifier = Modifier.padding(AppTheme.dimensions.medium)
                )
            }
        }
    }
}

/**
 * The list key is the card's id alone.
 */
private fun ProgramCard2.itemKey(): Any = id

// True when the last visible item is within two items of the end of the list.
private fun LazyListState.isNearEnd(): Boolean {
    // Before the first layout nothing is visible, so no page is requested.
    val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull() ?: return false
    val totalItemsCount = layoutInfo.totalItemsCount

    // Indices are zero-based across header, cards and footers, so with 10 entries this holds from
    // index 8 on. With 2 or fewer entries it is true as soon as anything is visible.
    return lastVisibleItem.index >= totalItemsCount - 2
}
