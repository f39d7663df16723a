package app.ui.bricks

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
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
    // A new lambda is built on each recomposition, and each click forwards to the current onClick.
    val onClickLambda = { invokeCallback(onClick) }
    // Height and width come from the theme, and the whole sized area is the click target, not only
    // the icon.
    val modifier = SizeKt.t(
        SizeKt.i(Modifier, AppTheme.dimensions.favoriteButtonHeight),
        AppTheme.dimensions.favoriteButtonWidth,
    ).clickable(onClick = onClickLambda)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.h(),
        horizontalAlignment = Alignment.Companion.g(),
    ) {
        // The icon shows only whether the item is a favourite; clicking does not change it here,
        // since isFavorite comes from the caller.
        val starIcon = if (isFavorite) {
            painterResource(DrawableIds.favoriteSelected)
        } else {
            painterResource(DrawableIds.favoriteUnselected)
        }
        Image(
            painter = starIcon,
            contentDescription = null,
            modifier = SizeKt.p(Modifier, AppTheme.dimensions.favoriteIconSize)
        )
        plainApercuText(
            text = stringResource(StringIds.favoriteLabel),
            modifier = PaddingKt.m(Modifier, 0.dp, AppTheme.dimensions.favoriteLabelSpacing, 0.dp, 0.dp),
            color = AppTheme.colors.favoriteLabel,
            fontSize = scaledSp(AppTheme.typography.favoriteLabel.l()),
            fontWeight = AppTheme.typography.favoriteLabel.o(),
            style = AppTheme.typography.favoriteLabel
        )
    }
}
