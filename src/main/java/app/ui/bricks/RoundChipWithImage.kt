/*
 * Draws a rounded chip with an optional leading image and a text label. Tapping anywhere on the
 * chip passes the label text back to onClick unless enabled is false. The two flags are
 * independent: selected decides the fill, while highlighted decides the border and replaces the
 * text colour with the accent. An image can come from a URL, from a drawable resource, or from
 * both, in which case both are shown in that order before the label.
 */
package app.ui.bricks

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.ui.apercu.ApercuText
import app.theme.AppTheme
import util.rememberImageModel

@Composable
fun RoundChipWithImage(
    text: String,
    color: Color = AppTheme.colors.neutral.content,
    selected: Boolean,
    imageUrl: String? = null,
    @DrawableRes imageResId: Int? = null,
    onClick: (String) -> Unit,
    highlighted: Boolean = false,
    contentDescription: String? = null,
    enabled: Boolean = true
) {
    // Clipping comes before clickable, so the touch ripple stays inside the rounded shape. The
    // semantics block sets a description only when contentDescription is non-null; otherwise
    // nothing is set here.
    val defaultModifier = Modifier.clip(RoundedCornerShape(AppTheme.dimensions.cornerRadius))
        .wrapContentWidth()
        .clickable(enabled = enabled) { onClick(text) }
        .semantics { contentDescription?.let { this.contentDescription = it } }
    // For example, highlighted = true gives the accent border whatever selected is, and false
    // gives the neutral border.
    val borderColor = when {
        highlighted -> AppTheme.colors.accent.border
        else -> AppTheme.colors.neutral.border
    }
    // Selection only changes the fill colour, never the border or the text.
    val surfaceColor = if (selected) AppTheme.colors.chipSelected else AppTheme.colors.neutral.surface

    Surface(
        modifier = defaultModifier,
        shape = RoundedCornerShape(AppTheme.dimensions.cornerRadius),
        color = surfaceColor,
        border = BorderStroke(1.dp, borderColor),
        elevation = 0.dp
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(
                horizontal = AppTheme.dimensions.chipHorizontalPadding,
                vertical = AppTheme.dimensions.verticalPadding
            )
        ) {
            // The URL is turned into a model by rememberImageModel, using the chip image size for
            // both width and height. The 4 dp end padding sits inside that fixed size, so it
            // shrinks the drawn image rather than adding space.
            imageUrl?.let {
                AsyncImage(
                    modifier = Modifier.width(AppTheme.dimensions.chipImageSize)
                        .height(AppTheme.dimensions.chipImageSize)
                        .padding(end = 4.dp),
                    model = rememberImageModel(
                        it,
                        AppTheme.dimensions.chipImageSize,
                        AppTheme.dimensions.chipImageSize
                    ),
                    contentDescription = null
                )
            }
            // This check is independent of imageUrl, so a chip given both shows two images side by
            // side.
            imageResId?.let {
                Image(
                    modifier = Modifier.width(AppTheme.dimensions.chipImageSize)
                        .height(AppTheme.dimensions.chipImageSize)
                        .padding(end = 4.dp),
                    painter = painterResource(id = it),
                    contentDescription = null
                )
            }
            // The caller's color is used only while highlighted is false.
            ApercuText(
                text = text, color = if (highlighted) {
                    AppTheme.colors.accent.content
                } else {
                    color
                }, style = AppTheme.typography.label
            )
        }
    }
}
