/*
 * Lays out an upper-cased label followed by an icon in one row, with both centered vertically. The
 * label uses the theme's labelLarge weight and its labelLarge size passed through scaledSp. The
 * row handles no clicks, so callers add any tap handling through modifier. Every parameter falls
 * back to a theme value or a resource.
 */
package app.ui.bricks

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import app.extensions.scaledSp
import com.torlatra.app.DrawableIds
import com.torlatra.app.StringIds

/**
 * Despite their names, paddingStart and paddingTop set the icon's width and height, and they
 * default to the theme's show-more icon size.
 */
@Composable
fun ShowMoreButtonComposable(
    text: String = stringResource(StringIds.showMore),
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.text.link,
    icon: Painter = painterResource(DrawableIds.showMoreIcon),
    paddingStart: Dp = AppTheme.dimensions.showMoreIconWidth,
    paddingTop: Dp = AppTheme.dimensions.showMoreIconHeight
) {
    // wrapContentWidth keeps the row as wide as the label plus the icon, and centers it when the
    // incoming constraints require more width.
    Row(
        modifier = modifier.wrapContentWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // End padding leaves a small gap between the label and the icon.
        plainApercuText(
            text = text.uppercase(),
            modifier = Modifier.padding(end = AppTheme.dimensions.smallPadding),
            color = color,
            fontSize = AppTheme.typography.labelLarge.fontSize.scaledSp,
            fontWeight = AppTheme.typography.labelLarge.fontWeight
        )
        Image(
            painter = icon, contentDescription = "show more button",
            modifier = Modifier
                .width(paddingStart)
                .height(paddingTop)
        )
    }
}
