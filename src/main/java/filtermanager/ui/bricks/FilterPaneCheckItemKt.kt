/*
 * Draws one row of the filter pane: a rounded surface holding an optional image, a label and a
 * switch at the end. Highlight and emphasis flags change only colours and text style. The checked
 * state comes in as a MutableState that this code reads but never writes. Each toggle is passed to
 * onClick, and the caller must update that state for the switch to move.
 */
package filtermanager.ui.bricks

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import coil3.compose.AsyncImage

@Composable
fun filterPaneCheckItem(
    text: String,
    subtitle: String? = null,
    isChecked: MutableState<Boolean>,
    isHighlighted: Boolean = false,
    onClick: (Boolean) -> Unit,
    isEmphasized: Boolean = false,
) {

    val itemBackgroundColor = if (isHighlighted) AppTheme.colors.highlight().background() else AppTheme.colors.neutral().surface()
    val checkItemShape = RoundedCornerShape(AppTheme.dimensions.cornerRadius())

    // The outer horizontal padding insets the row from the pane edges. The second padding adds
    // only bottom item spacing, which separates stacked rows.
    Surface(
        modifier =
            Modifier
                .padding(horizontal = AppTheme.dimensions.spacing())
                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = AppTheme.dimensions.itemSpacing()),
        shape = checkItemShape,
        tonalElevation = 0.dp,
        color = itemBackgroundColor,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f lets this inner row take all width the switch does not need, which keeps
            // the switch pinned to the end edge.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.weight(1f),
            ) {
                // A non-null subtitle is passed as the AsyncImage model. When it is null, no image
                // slot is laid out and the label starts at the row's edge, after its own padding.
                if (subtitle != null) {
                    AsyncImage(
                        model = subtitle,
                        contentDescription = null,
                        modifier =
                            Modifier
                                .padding(start = AppTheme.dimensions.spacing())
                                .requiredHeight(AppTheme.dimensions.imageSize()),
                    )
                }

                plainApercuText(
                    modifier = Modifier.padding(AppTheme.dimensions.spacing()),
                    text = text,
                    textStyle = if (isEmphasized) AppTheme.typography.emphasized() else AppTheme.typography.regular(),
                    color = if (isHighlighted) AppTheme.colors.highlight().text() else AppTheme.colors.neutral().text(),
                )
            }

            // Only the checked thumb, track and border colours are overridden. Unchecked colours
            // stay at the SwitchDefaults values.
            val colors =
                SwitchDefaults.colors(
                    checkedThumbColor = AppTheme.colors.neutral().control(),
                    checkedTrackColor = AppTheme.colors.neutral().control(),
                    checkedBorderColor = AppTheme.colors.neutral().controlBorder(),
                )
            // The switch shows isChecked.value as it is. Nothing here assigns to it, so if onClick
            // leaves the state alone, the switch stays where it was.
            Switch(
                checked = isChecked.value,
                // Toggles the current state rather than using the value passed by the switch
                onCheckedChange = { onClick(isChecked.value.not()) },
                colors = colors,
            )
        }
    }
}
