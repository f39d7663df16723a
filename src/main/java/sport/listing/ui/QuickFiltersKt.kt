/*
 * Renders a horizontally scrolling bar of round chips, one per entry in a FilterList. Each chip
 * shows the filter's name, selection state and light-theme logo, and forwards taps to that
 * filter's own onClick. Callers may pass their own ScrollState to keep or control the scroll
 * position; otherwise a remembered one is used.
 */
package sport.listing.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.ui.bricks.RoundChipWithImage
import app.ui.mapping.FilterList

@Composable
fun showQuickFilters(
   quickFilters: FilterList,
   modifier: Modifier = Modifier,
   scrollState: ScrollState = rememberScrollState()
) {
   // Order matters: the background comes before horizontalScroll so it fills the fixed viewport,
   // while the paddings come after it, so the edge padding belongs to the scrolled content and
   // moves with the chips.
   Row(
      modifier
         .background(AppTheme.colors.filterBarBackground)
         .horizontalScroll(scrollState)
         .padding(horizontal = AppTheme.dimensions.edgePadding)
         .padding(top = AppTheme.dimensions.edgePadding),
      horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.itemSpacing)
   ) {
      // Chips follow the list order; a filter without a light logo gets a null imageUrl.
      quickFilters.filters.forEach { item ->
         RoundChipWithImage(
            item.name, AppTheme.colors.chip.background,
            item.isSelected, onClick = { item.onClick() }, imageUrl = item.logos.light?.url
         )
      }
   }
}
