/*
 * Draws a fixed-height header row with a label on the left and a switch on the right, in the
 * theme's header colours. The row keeps no state. The switch shows only the checked value passed
 * in, so the caller must store the new value for the switch to change.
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

@Composable
fun SportFilterAll(
    name: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(AppTheme.colors.sportFilterHeader.background)
            .padding(AppTheme.dimensions.contentPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        plainApercuText(
            name,
            modifier = Modifier,
            color = AppTheme.colors.sportFilterHeader.onBackground,
            style = AppTheme.typography.body
        )

        // A tap sends the opposite of the current checked value, so true becomes false. With the
        // default empty callback, the switch never changes.
        sportSwitch(checked, onCheckedChange = { onCheckedChange(!checked) })
    }
}
