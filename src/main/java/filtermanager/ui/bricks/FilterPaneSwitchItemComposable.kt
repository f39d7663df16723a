package filtermanager.ui.bricks

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import app.ui.bricks.sportSwitch
import coil3.compose.AsyncImage

/**
 * A composable that renders a switch item for filter panes.
 *
 * @param text Primary text of the switch item
 * @param subtitle Optional image URL shown before the text
 * @param isChecked State of the switch
 * @param selected Whether the highlighted colors are used
 * @param onClick Callback with the inverted checked state when the switch is toggled
 */
@Composable
fun FilterPaneSwitchItemComposable(
    text: String,
    subtitle: String? = null,
    isChecked: MutableState<Boolean>,
    selected: Boolean = false,
    onClick: (Boolean) -> Unit
) {
    // Background and text color switch together on selected, so the accent content color is always
    // drawn on the accent container.
    val surfaceColor = if (selected) AppTheme.colors.accent.container else AppTheme.colors.base.background
    val elevation = 0.dp
    val shape = RoundedCornerShape(AppTheme.dimensions.cornerRadius)

    Surface(
        modifier = Modifier
            .padding(horizontal = AppTheme.dimensions.paddingMedium)
            .padding(bottom = AppTheme.dimensions.paddingLarge),
        shape = shape,
        color = surfaceColor,
        elevation = elevation
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The inner row takes all width left over by the switch, so a long text wraps instead
            // of pushing the switch off the end.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The parameter named subtitle is used as an image model, never as text; when it
                // is null no image is drawn and the text keeps its own padding.
                if (subtitle != null) {
                    AsyncImage(
                        model = subtitle,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = AppTheme.dimensions.paddingMedium)
                            .size(AppTheme.dimensions.iconSize)
                    )
                }
                val textColor = if (selected) AppTheme.colors.accent.content else AppTheme.colors.base.content
                plainApercuText(
                    texts = text,
                    style = AppTheme.typography.body,
                    modif = Modifier.padding(AppTheme.dimensions.paddingMedium),
                    color = textColor
                )
            }

            // The callback receives the negation of isChecked.value, not the value sportSwitch
            // passes, so the state object stays the single source of truth; the caller must write
            // the new value back into isChecked or the switch will not move.
            sportSwitch(checked = isChecked.value, onCheckedChange = { onClick(!isChecked.value) })
        }
    }
}
