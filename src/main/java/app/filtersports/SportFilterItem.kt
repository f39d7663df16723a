/*
 * Draws one filter row that shows the name of a SportListingFilter2 beside a switch, in the
 * theme's item surface colours. Like SportFilterAll it holds no state, so the switch reflects only
 * the checked value and the caller owns that value.
 */
package app.filtersports

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.apercu.plainApercuText
import app.ui.bricks.sportSwitch
import app.theme.AppTheme
import app.ui.mapping.SportListingFilter2

@Composable
fun SportFilterItem(
    filter: SportListingFilter2,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit = {}
) {
    // Height, padding and arrangement match SportFilterAll, and the colours come from
    // sportFilterItem rather than sportFilterHeader.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(AppTheme.colors.sportFilterItem.surface)
            .padding(AppTheme.dimensions.contentPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        plainApercuText(
            filter.name,
            modifier = Modifier,
            color = AppTheme.colors.sportFilterItem.onSurface,
            style = AppTheme.typography.body
        )

        // The callback receives !checked rather than any value reported by the switch, so false
        // becomes true. With the default empty callback, a tap leaves the row unchanged.
        sportSwitch(checked, onCheckedChange = { onCheckedChange(!checked) }, modifier = Modifier)
    }
}
