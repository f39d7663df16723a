/*
 * Draws the button that opens the filter pane: a round chip with the pane title and icon, wrapped
 * in a badge box that shows how many filters are active. The caller owns both the count and the
 * open state and passes them in as plain values.
 */
package filtermanager.ui.bricks

import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import app.ui.bricks.RoundChipWithImage
import com.torlatra.app.DrawableIds
import com.torlatra.app.StringIds

@Composable
fun filterPaneButton(onFilterPaneClick: () -> Unit, nbFilters: Int = 0, showFilterPane: Boolean = false) {
    BadgedBox(
        badge = {
            if (nbFilters > 0) {
                // The badge exists only when nbFilters is above zero, so a count of 0 or any
                // negative value shows a bare chip. The offset moves it 4dp left and 4dp down from
                // the top-end corner, so it sits over the chip.
                Badge(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset((-4).dp, 4.dp),
                    containerColor = AppTheme.colors.neutral().text(),
                ) {
                    plainApercuText(
                        text = nbFilters.toString(),
                        color = AppTheme.colors.neutral().inverseText(),
                    )
                }
            }
        },
    ) {
        // The chip shows as selected while showFilterPane is true. A click only calls
        // onFilterPaneClick and changes no state here.
        RoundChipWithImage(
            text = stringResource(StringIds.filterPaneTitle),
            selected = showFilterPane,
            imageResId = DrawableIds.filterPaneIcon,
            onClick = { onFilterPaneClick() },
        )
    }
}
