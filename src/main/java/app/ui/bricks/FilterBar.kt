/*
 * Draws a full-width rounded filter chip holding a label and a trailing filter icon, and tapping
 * the row calls onClick. The selected flag only changes the background color. The highlighted flag
 * switches the border, text color and icon over to the sport palette.
 */
package app.ui.bricks

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import com.torlatra.app.DrawableIds

@Composable
fun filterBar(
    name: String,
    modifier: Modifier,
    selected: Boolean,
    highlighted: Boolean = false,
    onClick: () -> Unit
) {

    // A selected chip gets the selected background and an unselected chip gets the neutral
    // background, regardless of highlighted.
    val containerColor = if (selected) AppTheme.colors.selectedBackground() else AppTheme.colors.neutral().background()
    // The stroke depends only on highlighted: selected=true, highlighted=false gives the neutral
    // border exactly as selected=false, highlighted=false does, and highlighted=true gives the
    // sport border in both cases.
    val border = if (selected) {
        if (highlighted) {
            BorderStroke(1.dp, AppTheme.colors.sport().border())
        } else {
            BorderStroke(1.dp, AppTheme.colors.neutral().border())
        }
    } else {
        if (highlighted) {
            BorderStroke(1.dp, AppTheme.colors.sport().border())
        } else {
            BorderStroke(1.dp, AppTheme.colors.neutral().border())
        }
    }
    // fillMaxWidth is added to the caller's modifier, so the chip stretches across its parent.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(AppTheme.dimensions.cornerRadius()),
        color = containerColor,
        border = border
    ) {

        // Text color follows highlighted rather than selected, so a selected but unhighlighted
        // chip shows neutral text on the selected background.
        val textColor = if (highlighted) AppTheme.colors.sport().primary() else AppTheme.colors.neutral().primary()

        val typo = AppTheme.typography.label()

        // Contenu
        Row(
            modifier = modifier
                .clickable(onClick = onClick)
                .padding(
                    horizontal = AppTheme.dimensions.horizontalPadding()
                )
                .height(36.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            plainApercuText(
                text = name,
                color = textColor,
                style = typo
            )
            // The icon variant also tracks highlighted, which keeps the icon, text and border on
            // one palette.
            val painter =
                if (highlighted) painterResource(DrawableIds.filterIconHighlighted) else painterResource(DrawableIds.filterIcon)
            // The label doubles as the icon's content description, and the start padding reuses
            // the row's horizontal padding to separate the icon from the text.
            Image(
                painter = painter,
                contentDescription = name,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = AppTheme.dimensions.horizontalPadding())
            )
        }
    }
}
