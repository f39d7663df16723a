/*
 * Draws a 36 dp tall rounded pill labelled with the StringIds.everything text, which calls
 * onUnselectFilters when the label is tapped. The selected flag switches both the fill and the
 * text colour between the accent and neutral palettes.
 */
package app.ui.bricks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torlatra.app.StringIds
import app.ui.apercu.ApercuText
import app.theme.AppTheme

@Composable
fun ClearFilters(onUnselectFilters: () -> Unit, selected: Boolean) {
    // The clip and the Surface shape use the same corner radius, so the clipped bounds match the
    // drawn outline.
    val defaultModifier = Modifier
        .clip(RoundedCornerShape(AppTheme.dimensions.cornerRadius))
        .wrapContentWidth()
        .height(36.dp)

    Surface(
        modifier = defaultModifier,
        shape = RoundedCornerShape(AppTheme.dimensions.cornerRadius),
        color = if (selected) {
            AppTheme.colors.accent.containerSelected
        } else {
            AppTheme.colors.neutral.container
        },
        elevation = 0.dp
    ) {
        // Padding is applied before clickable, so the horizontal padding around the label lies
        // outside the tappable area. Only the text itself responds to taps.
        ApercuText(
            text = stringResource(id = StringIds.everything),
            modifier = Modifier
                .padding(horizontal = AppTheme.dimensions.horizontalPadding)
                .wrapContentWidth()
                .clickable { onUnselectFilters() },
            color = if (selected) {
                AppTheme.colors.accent.content
            } else {
                AppTheme.colors.neutral.content
            },
            style = AppTheme.typography.label
        )
    }
}
