/*
 * Holds two composable lambdas for the sport listing tabs: one draws a divider, and one previews
 * the tab row with two categories and the first selected.
 */
package app.sport.leagues

import androidx.compose.runtime.Composable
import app.ui.apercu.dividerComposable
import com.torlatra.app.R

/**
 * Composable lambdas used by the sport listing tabs.
 */
internal val sportListingTabsDivider: (@Composable () -> Unit) = {
    dividerComposable()
}

/**
 * Sample data uses ids 0 and 1 with string-resource titles; onItemClick is empty, so taps never
 * change the fixed selectedIndex of 0.
 */
internal val sportListingTabsPreview: (@Composable () -> Unit) = {
    SportListingTabs(
        items = listOf(
            SportCategory(0, R.string.sport_listing_first_tab_title),
            SportCategory(1, R.string.sport_listing_second_tab_title)
        ),
        selectedIndex = 0,
        onItemClick = { }
    )
}
