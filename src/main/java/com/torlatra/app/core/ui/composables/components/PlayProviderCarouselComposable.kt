/*
 * Draws play provider logos in a horizontal LazyRow inside the app theme, one LogoButtonComposable
 * per item, with an optional shared selection. The caller owns both lazyRowState and
 * selectedIndex. A click runs the item's own handler and then stores the item's id, and both the
 * highlight and the auto-scroll follow that stored id. With no selectedIndex, the result is a
 * plain row with no highlight and no scrolling.
 */
package com.torlatra.app.core.ui.composables.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.theme.AppThemeProvider
import app.ui.apercu.LogoButtonComposable
import app.ui.model.UiPlayProviderCarouselItem

/**
 * A carousel of play providers to allow the selection of a play provider.
 */
@Composable
fun PlayProviderCarousel(
    lazyRowState: LazyListState,
    items: List<UiPlayProviderCarouselItem>,
    selectedIndex: MutableState<Int>? = null,
) {
    AppThemeProvider {
        Surface {
            val dimens = AppTheme.dimensions
            val colors = AppTheme.colors

            // Padding is set at the start, top and end only, and itemSpacing separates the logos.
            // The row scrolls through the caller's lazyRowState, which the effect below also
            // drives.
            LazyRow(
                modifier = Modifier
                    .background(
                        colors.palette.background
                    )
                    .fillMaxWidth()
                    .padding(
                        start = dimens.contentPadding,
                        top = dimens.contentPadding,
                        end = dimens.contentPadding,
                    ),
                state = lazyRowState,
                horizontalArrangement = Arrangement.spacedBy(dimens.itemSpacing),
            ) {
                // selectedIndex holds an item id, not a list position. Clicking stores item.id,
                // and isSelected compares ids, so the highlight stays on the right item if the
                // list order changes.
                items(items.size) { idx ->
                    val item = items[idx]
                    // On click, the item's own handler runs before the selection is stored, so
                    // that handler still sees the previous selectedIndex value.
                    LogoButtonComposable(
                        logoUrl = item.logo.url,
                        onClick = {
                            item.onItemClick()
                            if (selectedIndex != null) selectedIndex.value = item.id
                        },
                        isSelected = selectedIndex != null && selectedIndex.value == item.id
                    )
                }
            }

            // Scroll to the selected item whenever the selection changes.
            val selectedPosition = items.indexOfFirst { selectedIndex != null && it.id == selectedIndex.value }
            // Reading the value here subscribes this composable to selection changes, so the
            // effect key stays in step with the latest click.
            val selectedId = selectedIndex?.value
            // The effect restarts only when the selected id changes, so recomposing with the same
            // selection doesn't scroll again. A click sets the id and triggers an animated scroll
            // to that item.
            LaunchedEffect(selectedId) {
                // indexOfFirst returns -1 when nothing is selected, selectedIndex is null, or no
                // item has the selected id; scrolling is skipped then.
                if (selectedPosition > -1) {
                    // Example: with items whose ids are 7, 3 and 9, a click on 9 stores 9,
                    // selectedPosition becomes 2, and the row animates to the third logo. If the
                    // selection changes during the animation, the effect is cancelled and restarts
                    // with the new position.
                    lazyRowState.animateScrollToItem(selectedPosition)
                }
            }
        }
    }
}
