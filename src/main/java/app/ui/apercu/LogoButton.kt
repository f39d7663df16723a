/*
 * Draws clickable rounded tiles that share the same corner radius, 1 dp outline and neutral
 * background: one shows a logo loaded from a URL, and the other shows text. LogoButtonComposable
 * shows selection only through its outline color. The caller keeps the selection state and passes
 * it in on each recomposition.
 */
package app.ui.apercu

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import app.theme.AppTheme

/**
 * The tile is square at logoButtonSize, but the image is fixed at 40 dp with logoPadding taken
 * from inside those 40 dp, so more padding shrinks the logo.
 */
@Composable
fun LogoButtonComposable(
    logoUrl: String,
    onClick: () -> Unit,
    isSelected: Boolean
) {
    val colors = AppTheme.colors
    val dimensions = AppTheme.dimensions
    // The clip comes before background and clickable, so the fill and the press ripple stay inside
    // the rounded corners; the border draws the same shape to match.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .size(dimensions.logoButtonSize(), dimensions.logoButtonSize())
            .clip(RoundedCornerShape(dimensions.cornerRadius()))
            .border(
                1.dp,
                if (isSelected) colors.selectedOutline() else colors.neutral().outline(),
                RoundedCornerShape(dimensions.cornerRadius())
            )
            .background(colors.neutral().background())
            .clickable { onClick() }
    ) {
        Image(
            painter = rememberAsyncImagePainter(logoUrl),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .padding(dimensions.logoPadding())
        )
    }
}

/**
 * A tile of the logo buttons' height and outline that shows [text] instead of a logo, such as the
 * add-channel button at the end of a row of channel logos.
 */
@Composable
fun LogoButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = AppTheme.colors
    val dimensions = AppTheme.dimensions
    // Only the height is fixed, so the width follows the text plus padding unless the caller's
    // modifier sets it; the padding comes after clickable, so taps on the padded edge still count.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .height(dimensions.logoButtonSize())
            .clip(RoundedCornerShape(dimensions.cornerRadius()))
            .border(1.dp, colors.neutral().outline(), RoundedCornerShape(dimensions.cornerRadius()))
            .background(colors.neutral().background())
            .clickable { onClick() }
            .padding(horizontal = dimensions.logoPadding())
    ) {
        plainApercuText(text = text)
    }
}
