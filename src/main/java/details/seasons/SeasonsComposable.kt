/*
 * Shows the episodes of the selected season in a paged column whose header holds a title, a sort
 * toggle and a horizontal row of season chips. The selected season number in UiSeasonsEpisodes
 * decides both which chip is highlighted and which episode list is shown; a chip tap only calls
 * that season's onClick, as nothing here stores a selection. The sort icon flips a remembered flag
 * that changes the key given to each episode. Once the chip row is built, a coroutine scrolls it
 * toward the selected chip.
 */
package details.seasons

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torlatra.app.R
import kotlinx.coroutines.launch
import app.ui.mapping.UiSeasonsEpisodes
import app.ui.bricks.TvColumnWithPaging as TvColumnWithPagingComposable
import app.ui.apercu.plainApercuText
import app.theme.AppTheme

@Composable
fun Seasons(seasonsEpisodes: UiSeasonsEpisodes) {
    val selectedSeason = seasonsEpisodes.selectedSeason
    val seasons = seasonsEpisodes.seasons

    if (seasons.isEmpty()) return

    // Is -1 when no season matches, e.g. seasons 1, 2, 4 with season 4 selected give index 2,
    // while season 3 gives -1 and no chip is highlighted.
    val selectedIndex = seasons.indexOfFirst { it.seasonNumber == selectedSeason }

    // Survives recomposition but starts again as true when this composable leaves and re-enters
    // composition.
    val isForward = remember { mutableStateOf(true) }
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // A selected season with no matching entry yields an empty episode list rather than failing.
    val episodes = seasonsEpisodes.seasonsEpisodes.firstOrNull { it.seasonNumber == selectedSeason }?.episodes ?: emptyList()

    // With isForward true episode 3 gets key 3; after one tap on the sort icon it gets -3, and a
    // second tap restores 3.
    TvColumnWithPagingComposable(
        items = episodes,
        pageSize = 5,
        modifier = Modifier.background(AppTheme.colors.neutral.surface).fillMaxWidth(),
        key = selectedSeason,
        keySelector = { if (isForward.value) it.episodeNumber else -it.episodeNumber },
        header = {
            Row(
                modifier = Modifier.padding(
                    start = AppTheme.dimensions.spacing,
                    top = AppTheme.dimensions.largeSpacing,
                    end = AppTheme.dimensions.spacing,
                    bottom = AppTheme.dimensions.spacing
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                plainApercuText(
                    text = stringResource(R.string.seasons).uppercase(),
                    modifier = Modifier.weight(1f),
                    style = AppTheme.typography.sectionTitle
                )
                Image(
                    painter = painterResource(R.drawable.ic_sort),
                    contentDescription = "Sorting order",
                    modifier = Modifier
                        .size(16.dp)
                        .clickable { isForward.value = !isForward.value },
                    alignment = Alignment.Center
                )
            }
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = AppTheme.dimensions.spacing,
                        end = AppTheme.dimensions.spacing,
                        bottom = AppTheme.dimensions.spacing
                    ),
                state = listState,
                horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.itemSpacing)
            ) {
                items(seasons) { season ->
                    val isSelected = selectedSeason == season.seasonNumber
                    SeasonItem(
                        season = season,
                        isSelected = isSelected,
                        modifier = Modifier.clickable { season.onClick() }
                    )
                }

                // Centers the selected season in the row, or jumps to it when it isn't visible.
                coroutineScope.launch {
                    val layoutInfo = listState.layoutInfo
                    val item = layoutInfo.visibleItemsInfo.firstOrNull { it.index == selectedIndex }

                    if (item != null) {
                        // Treats the viewport as starting at zero, e.g. an end offset of 1000
                        // gives a center of 500.
                        val viewportCenter = layoutInfo.viewportEndOffset / 2
                        val itemCenter = item.offset + item.size / 2
                        // Continuing the example, a chip at offset 700 with size 120 has center
                        // 760, so the row scrolls 260 forward; a chip left of center gives a
                        // negative value and scrolls back.
                        val scrollOffset = itemCenter - viewportCenter
                        listState.animateScrollBy(scrollOffset.toFloat())
                    } else if (selectedIndex > -1) {
                        // Reached when the selected chip is off screen or the last layout had no
                        // visible items; an index of -1 skips scrolling entirely.
                        listState.animateScrollToItem(selectedIndex)
                    }
                }
            }
        },
        item = { episode -> EpisodeItem(episode) }
    )
}
