/*
 * Draws one season as a rounded, bordered chip whose fill color and label both depend on whether
 * it is selected; the caller supplies the selection and any click handling through the modifier.
 */
package details.seasons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.torlatra.app.R
import app.extensions.scaledSp as dpToSp
import app.ui.mapping.UiSeason
import app.ui.apercu.plainApercuText
import app.theme.AppTheme

@Composable
fun SeasonItem(season: UiSeason, isSelected: Boolean, modifier: Modifier = Modifier) {
    // Elevation is zero, so the one-dp border and the fill color alone set the chip apart;
    // selected chips use the highlight color, others the neutral surface.
    Surface(
        shape = RoundedCornerShape(AppTheme.dimensions.cornerRadius),
        color = if (isSelected) AppTheme.colors.highlight.highlight else AppTheme.colors.neutral.surface,
        border = BorderStroke(1.dp, AppTheme.colors.neutral.border),
        elevation = 0.dp
    ) {
        // Only the selected item carries the "season" label, e.g. "Season: 3" against a plain "3"
        // for the rest.
        val textToDisplay =
            if (isSelected) stringResource(R.string.season, season.seasonNumber) else season.seasonNumber.toString()
        // The surface wraps this padded text, so the chip grows with its label, e.g. the selected
        // chip's label is wider than a bare number.
        plainApercuText(
            text = textToDisplay,
            // The caller's modifier is applied to the text, not to the surface.
            modifier = modifier
                .padding(
                    horizontal = AppTheme.dimensions.spacing,
                    vertical = AppTheme.dimensions.smallSpacing
                ),
            color = AppTheme.colors.neutral.onSurface,
            fontSize = dpToSp(AppTheme.typography.label.fontSize),
            fontWeight = AppTheme.typography.label.fontWeight,
            textAlign = TextAlign.Center,
        )
    }
}
