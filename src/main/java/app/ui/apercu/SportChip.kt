/*
 * Draws a sport chip as one outlined row: the hour, a thin outline-colored rule, then the
 * uppercased title on a variant background. When isSelected is true, the title gets a trailing
 * bullet and a localized selected label follows it in the highlight color. Otherwise only the
 * title shows.
 */
package app.ui.apercu

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import java.util.Locale
import com.torlatra.app.StringIds

@Composable
fun SportChipComposable(hour: String, text: String, isSelected: Boolean) {
    // IntrinsicSize.Min makes the height fit the content, which gives fillMaxHeight on the divider
    // below a bounded height to fill.
    Surface(
        modifier = Modifier.height(IntrinsicSize.Min),
        color = AppTheme.colors.sport().container(),
        shape = RoundedCornerShape(3.dp),
        border = BorderStroke(1.dp, AppTheme.colors.sport().outline())
    ) {
        // For text "foot" with isSelected true, the title becomes "FOOT • " and the selected label
        // follows it; when unselected, it is just "FOOT".
        val dot = if (isSelected) " \u2022 " else ""
        // Locale.ROOT keeps the uppercasing the same whatever the device locale is.
        val title = text.uppercase(Locale.ROOT) + dot
        Row {
            Text(
                text = hour,
                modifier = Modifier.padding(AppTheme.dimensions.chipPadding()),
                style = AppTheme.typography.label(),
                color = AppTheme.colors.sport().content()
            )
            Divider(
                modifier = Modifier
                    .width(1.dp)
                    .background(AppTheme.colors.sport().outline())
            )
            AppDivider(
                Modifier
                    .fillMaxHeight()
                    .width(1.dp),
                AppTheme.colors.sport().outline()
            )
            // The horizontal padding sits on this inner row and the vertical padding on each text,
            // so the variant background also covers the texts' vertical padding and no extra gap
            // opens between the title and the label.
            Row(
                modifier = Modifier
                    .background(AppTheme.colors.sport().containerVariant())
                    .padding(horizontal = AppTheme.dimensions.chipPadding())
            ) {
                Text(
                    text = title,
                    modifier = Modifier.padding(vertical = AppTheme.dimensions.chipPadding()),
                    style = AppTheme.typography.label(),
                    color = AppTheme.colors.sport().content()
                )
                // The label uses the highlight color instead of the sport content color so that it
                // stands apart from the title.
                if (isSelected){
                    Text(
                        text = stringResource(StringIds.selectedLabel).uppercase(Locale.ROOT),
                        modifier = Modifier.padding(vertical = AppTheme.dimensions.chipPadding()),
                        style = AppTheme.typography.label(),
                        color = AppTheme.colors.highlight().content
                    )
                }
            }
        }
    }
}
