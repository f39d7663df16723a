/*
 * Draws one filter-pane row as a flat rounded card with an optional image, a label and a trailing
 * radio button. It only reads isChecked and hands the requested new value to onClick, so the
 * caller owns that state and must write it for the button to change. The selected flag is separate
 * from isChecked and only picks the colours.
 */
package filtermanager.ui.bricks

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import coil.compose.AsyncImage

/**
 * Ligne du panneau de filtres : image facultative ([subtitle]), libellé et bouton radio ; le fond dépend de [selected].
 */
@Composable
internal fun filterPaneRadioButtonItem(
    text: String,
    subtitle: String? = null,
    isChecked: MutableState<Boolean>,
    selected: Boolean = false,
    onClick: (Boolean) -> Unit,
) {
    // When selected, the card uses highlight colours, and otherwise the neutral surface. Elevation
    // 0 keeps it flat, so colour alone marks the selection.
    Surface(
        modifier =
            Modifier
                .padding(horizontal = AppTheme.dimensions.spacing)
                .padding(bottom = AppTheme.dimensions.itemSpacing),
        shape = RoundedCornerShape(AppTheme.dimensions.cornerRadius),
        color = if (selected) AppTheme.colors.highlight.background else AppTheme.colors.neutral.surface,
        elevation = 0.dp,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f lets this inner row take all width left over after the radio button, which
            // keeps the button at the right edge whatever the label length.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Coil loads the image from the subtitle string. When subtitle is null, no slot is
                // reserved and the label starts at the card's padding. With a null
                // contentDescription, accessibility services skip the image.
                if (subtitle != null) {
                    AsyncImage(
                        model = subtitle,
                        contentDescription = null,
                        modifier =
                            Modifier
                                .padding(start = AppTheme.dimensions.spacing)
                                .size(AppTheme.dimensions.iconSize),
                    )
                }
                val textColor = if (selected) AppTheme.colors.highlight.content else AppTheme.colors.neutral.content
                plainApercuText(
                    text = text,
                    modifier = Modifier.padding(AppTheme.dimensions.spacing),
                    color = textColor,
                    style = AppTheme.typography.body,
                )
            }
            // A click reports the negation of the current value, so false leads to onClick(true).
            // Nothing changes on screen until the caller writes isChecked. Both colours are the
            // same control colour, so only the filled dot shows the state.
            RadioButton(
                selected = isChecked.value,
                onClick = { onClick(isChecked.value.not()) },
                colors =
                    RadioButtonDefaults.colors(
                        selectedColor = AppTheme.colors.neutral.control,
                        unselectedColor = AppTheme.colors.neutral.control,
                    ),
            )
        }
    }
}
