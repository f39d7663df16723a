/*
 * Draws one SeasonItem per number in a horizontal lazy row, padded and spaced by the theme's
 * dimensions; an empty list draws an empty row.
 */
package seasonselector

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.ui.mapping.UiSeason
import details.seasons.SeasonItem

/**
 * A row of the program's season numbers; tapping one hands its number to onSeasonSelected.
 */
@Composable
fun SeasonSelector(seasons: List<Int>, onSeasonSelected: (Int) -> Unit) {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppTheme.dimensions.spacing),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.itemSpacing),
    ) {
        // Items have no keys, so duplicate numbers each get their own item. Every item is drawn
        // unselected, and a click hands back the raw number.
        items(seasons) { seasonNumber ->
            SeasonItem(
                season = UiSeason(seasonNumber),
                isSelected = false,
                modifier = Modifier.clickable { onSeasonSelected(seasonNumber) },
            )
        }
    }
}
