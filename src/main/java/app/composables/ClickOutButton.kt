/*
 * Draws a rounded card row with an optional image loaded from `title`, a text column and a
 * trailing icon. The `highlighted` flag drives its look and behaviour: it switches the border, the
 * background colour, whether the card is clickable and whether the icon can appear. When
 * `highlighted` is false, the card uses the neutral background and has no border, no click handler
 * and no icon. `topContent` and `bottomContent` replace the two text slots when they are supplied.
 */
package app.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import com.torlatra.app.DrawableIds
import app.ui.apercu.ApercuText
import app.theme.AppTheme
import app.theme.BasePalette

@Composable
fun ClickOutButtonComposable(
    title: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String? = null,
    secondaryText: String? = null,
    highlighted: Boolean = true,
    showIcon: Boolean = true,
    topContent: (@Composable ColumnScope.() -> Unit)? = null,
    bottomContent: (@Composable ColumnScope.() -> Unit)? = null
) {
    Surface(
        border = if (highlighted) BorderStroke(
            0.4.dp,
            color = AppTheme.colors.clickOut().border()
        ) else null,
        color = if (highlighted) AppTheme.colors.clickOut().background() else AppTheme.colors.neutral.background,
        shape = RoundedCornerShape(4.dp),
        modifier = (if (highlighted) {
            // Only highlighted cards get a click handler, so `onClick` never fires for a
            // non-highlighted card. Clickable comes before `shadow` in the chain, so the touch
            // area is the caller's modifier plus clickable, and the shadow wraps both.
            modifier.clickable { onClick() }
        } else {
            modifier
        }).shadow(
            elevation = 5.dp,
            shape = RoundedCornerShape(4.dp),
            ambientColor = Color(0x29323740),
            spotColor = Color(0x29323740)
        ),
        elevation = 0.dp,
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp)
        ) {
            // `title` is passed to `AsyncImage` as its model and is not shown as text. When it is
            // null, both the image and the 16dp spacer are skipped, so the text column starts
            // right at the row padding.
            title?.let {
                AsyncImage(
                    model = it,
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .width(AppTheme.dimensions.logoWidth())
                        .defaultMinSize(minHeight = 1.dp)
                )
                Spacer(Modifier.size(16.dp))
            }
            // `weight(1f)` gives the column all the width left between the image and the icon, so
            // `SpaceBetween` has no spare room to spread.
            Column(modifier = Modifier.wrapContentHeight().weight(1f)) {
                // Each text is shown only when no custom content replaces it.
                topContent?.invoke(this) ?: ApercuText(text ?: "", style = AppTheme.typography.body())
                // The two slots fall back differently. With no `topContent`, a text is always
                // drawn, an empty one if `text` is null. With neither `bottomContent` nor
                // `secondaryText`, the second slot draws nothing.
                bottomContent?.invoke(this) ?: secondaryText?.let { ApercuText(it, style = AppTheme.typography.body()) }
            }
            // The icon needs both flags, so setting `showIcon` true has no effect on a
            // non-highlighted card.
            if (highlighted && showIcon) Image(
                painterResource(id = DrawableIds.clickOutIcon),
                contentDescription = "",
                modifier = Modifier.width(AppTheme.dimensions.iconWidth()),
                alignment = Alignment.Center,
            )
        }
    }
}
