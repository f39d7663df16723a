/*
 * Draws a fixed-size clickable favorite control: a star icon above a text label, stacked and
 * centered in a Column. Dimensions, colors and typography come from AppTheme. isFavorite only
 * chooses which star drawable is shown, and a click is forwarded unchanged to the caller's onClick
 * through invokeCallback. The caller therefore owns the favorite state and must pass the new value
 * in a later recomposition for the star to change.
 */
package app.ui.bricks

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.extensions.scaledSp
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import com.torlatra.app.DrawableIds
import com.torlatra.app.StringIds

private fun invokeCallback(onClick: () -> Unit) {
    onClick()
}

@Composable
fun FavoriteButtonComposable(
    isFavorite: Boolean,
    onClick: () -> Unit,
) {
    // A fresh wrapper lambda is built on each recomposition and only forwards to onClick.
    val onClickLambda = { invokeCallback(onClick) }
    // Size is applied before clickable, so the clickable area equals the fixed button height and
    // width.
    val modifier = Modifier
        .height(AppTheme.dimensions.favoriteButtonHeight)
        .width(AppTheme.dimensions.favoriteButtonWidth)
        .clickable(onClick = onClickLambda)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val starIcon = if (isFavorite) {
            painterResource(DrawableIds.favoriteSelected)
        } else {
            painterResource(DrawableIds.favoriteUnselected)
        }
        // A null contentDescription marks the star as decorative; the label below carries the
        // text.
        Image(
            painter = starIcon,
            contentDescription = null,
            modifier = Modifier.size(AppTheme.dimensions.favoriteIconSize)
        )
        // fontSize is the favoriteLabel style's size run through scaledSp, passed along with the
        // style and its weight.
        plainApercuText(
            text = stringResource(StringIds.favoriteLabel),
            modifier = Modifier.padding(top = AppTheme.dimensions.favoriteLabelSpacing),
            color = AppTheme.colors.favoriteLabel,
            fontSize = scaledSp(AppTheme.typography.favoriteLabel.fontSize),
            fontWeight = AppTheme.typography.favoriteLabel.fontWeight,
            style = AppTheme.typography.favoriteLabel
        )
    }
}
