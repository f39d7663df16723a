/*
 * Draws the sport listing's tab strip, one tab per SportCategory with its title resolved from the
 * string resource. The composable keeps no selection state: it only marks selectedIndex and
 * reports a tapped position through onItemClick. The highlighted tab therefore changes only once
 * the caller passes a new index back in. The row is centred, shadowed and clipped, and the TabRow
 * inside it uses the theme's tab background and accent colours.
 */
package app.sport.leagues

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import androidx.compose.ui.Alignment

/**
 * A tap on the tab that is already selected still calls onItemClick with its index; repeats are
 * not filtered out.
 */
@Composable
fun SportListingTabs(
    items: List<SportCategory>,
    selectedIndex: Int,
    onItemClick: (Int) -> Unit,
) {
    // Titles are resolved once per composition, in item order, so the tab index matches the
    // position in items passed back through onItemClick.
    val tabTitles = items.map { stringResource(it.titleRes) }
    // With clip = true the 2.dp shadow also clips the row's content to its bounds.
    Row(
        modifier = Modifier.fillMaxWidth().shadow(
            elevation = 2.dp,
            clip = true,
        ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        // selectedIndex must be a valid index into items, because the indicator reads
        // tabPositions[selectedIndex]; an empty list or an out-of-range index fails there. The
        // default divider is replaced by an empty lambda, so the image indicator is the only line
        // under the tabs.
        TabRow(
            selectedTabIndex = selectedIndex,
            backgroundColor = AppTheme.colors.tabRowBackground,
            contentColor = AppTheme.colors.accent.primary,
            indicator = { tabPositions ->
                Image(
                    painter = painterResource(R.drawable.tab_indicator),
                    contentDescription = "",
                    modifier = Modifier.tabIndicatorOffset(tabPositions[selectedIndex]),
                    alignment = Alignment.Center,
                )
            },
            divider = {},
            tabs = {
                tabTitles.forEachIndexed { index, title ->
                    Tab(
                        text = {
                            plainApercuText(
                                text = title,
                                color = if (selectedIndex == index) {
                                    // Only the selected tab gets the primary text color; the
                                    // others use secondary.
                                    AppTheme.colors.text.primary
                                } else {
                                    // The title colour is passed explicitly for both selected and
                                    // unselected tabs instead of being left to the TabRow's
                                    // contentColor. The same index check drives Tab's selected
                                    // flag below, so colour and selection always agree.
                                    AppTheme.colors.text.secondary
                                },
                                style = AppTheme.typography.tab,
                            )
                        },
                        selected = selectedIndex == index,
                        onClick = { onItemClick(index) },
                    )
                }
            },
        )
    }
}
