package filtermanager.ui.bricks

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import app.ui.bricks.RoundChipWithImage

/**
 * Composable that displays a filter row with a title and a list of filter items that can be toggled.
 * Each filter item is displayed as a chip that can be selected/deselected.
 *
 * @param title The title of the filter row
 * @param options List of filter items
 * @param modifier Modifier applied to the column, the title and the chip row
 * @param enabled Whether the highlighted colors are used for the title and the chips
 * @param showViewAll Whether the "Show More" icon is shown
 * @param onViewAllClick Callback when the "Show More" icon is clicked
 * @param itemTitle Function to extract display text from filter item
 * @param itemSubtitle Function to extract label from filter item
 * @param isSelectedPredicate Function to determine if a filter item is selected
 * @param onOptionClick Callback when a filter item is clicked
 */
@Composable
fun <T> renderFilterRow(
    title: String,
    options: List<T>,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    showViewAll: Boolean = true,
    onViewAllClick: () -> Unit,
    itemTitle: (T) -> String,
    itemSubtitle: (T) -> String? = { null },
    isSelectedPredicate: (T) -> Boolean,
    onOptionClick: (T) -> Unit
) {
    val noFilters = options.isEmpty()
    val lazyListState = rememberScrollState()
    Surface(
        modifier = Modifier
            .padding(horizontal = AppTheme.dimensions.paddingMedium)
            .padding(bottom = AppTheme.dimensions.paddingLarge),
        shape = RoundedCornerShape(8.dp)
    ) {
        Column(
            modifier = modifier
                .background(AppTheme.colors.accent.container)
                .padding(vertical = AppTheme.dimensions.paddingMedium)
        ) {
            Row(
                modifier = Modifier.padding(horizontal = AppTheme.dimensions.paddingMedium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title is dimmed only when highlighting is on and there are no filters;
                // without highlighting an empty row keeps the normal content color.
                val titleColor = if (enabled) {
                    if (noFilters) AppTheme.colors.accent.contentDisabled else AppTheme.colors.accent.content
                } else {
                    AppTheme.colors.base.content
                }
                plainApercuText(
                    texts = title,
                    style = AppTheme.typography.body,
                    modif = modifier.weight(1f),
                    color = titleColor
                )
                // showViewAll only decides whether the icon is drawn; whether it reacts to clicks
                // depends on the list being non-empty.
                if (showViewAll) {
                    Image(
                        painter = painterResource(R.drawable.ic_show_more),
                        contentDescription = null,
                        // The icon only reacts to clicks when there are filters to show
                        modifier = if (noFilters) Modifier else Modifier.clickable { onViewAllClick() }
                    )
                }
            }
            // With an empty list the chip row is left out entirely, so only the title row shows
            // and the surface shrinks to it.
            if(!noFilters){
                // The caller's modifier is applied a third time here; the scroll state is
                // remembered across recompositions, so the scroll position survives a change to
                // the list.
                Row(
                    modifier = modifier
                        .horizontalScroll(lazyListState)
                        .padding(horizontal = AppTheme.dimensions.paddingMedium)
                        .padding(top = AppTheme.dimensions.paddingSmall),
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingSmall)
                ){
                    // Each item calls itemTitle, isSelectedPredicate and itemSubtitle once per recomposition, so
                    // these should be cheap.
                    for (filter in options) {
                        val text = itemTitle(filter)
                        // The chip color depends only on enabled, not on whether the item
                        // is selected; selection is passed to the chip separately.
                        val textColor = if(enabled) AppTheme.colors.accent.content else AppTheme.colors.base.content
                        val selected = isSelectedPredicate(filter)
                        // A chip's click is routed to onClick with that item.
                        RoundChipWithImage(
                            text = text,
                            color = textColor,
                            selected = selected,
                            contentDescription = itemSubtitle(filter),
                            onClick = { onOptionClick(filter) }
                        )
                    }
                }
            }
        }
    }
}
