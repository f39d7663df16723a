/*
 * Draws a flat top app bar whose title and back icon depend on the LocalNavigationTopBar value. A
 * Back value adds a clickable back image and places the title for that layout. Any other value
 * leaves out the icon and uses the plain title start. The title is one line and is cut off with an
 * ellipsis.
 */
package app.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.extensions.actionBarSizeDp
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import com.torlatra.app.DrawableIds
import navigation.LocalNavigationTopBar
import navigation.NavigationTopBar

/**
 * Default back handler that does nothing, so the icon still reacts to taps but has no effect
 * unless a caller supplies onBackClick.
 */
private fun emptyAction() {}

@Composable
fun ToolbarWithIconsComposable(
    title: String,
    onBackClick: () -> Unit = ::emptyAction,
    textModifier: Modifier = Modifier,
    modifier: Modifier = Modifier,
) {
    // Read once per composition and tested in both the title and the icon slot, so the two stay in
    // sync.
    val newNavigationTopBar = LocalNavigationTopBar.current

    // Title placement: with Back, padding is toolbarBackTitleStart and the text is then shifted
    // 15dp left. Otherwise padding is toolbarTitleStart with a 50dp shift. The offset moves only
    // where the text is drawn, not its measured bounds. The bar height is pinned to
    // actionBarSizeDp.
    TopAppBar(
        title = {
            val titleStyle = AppTheme.typography.toolbarTitle()
            val textOverflow = TextOverflow.Ellipsis
            val offsetContent =
                if (newNavigationTopBar is NavigationTopBar.Back) AppTheme.dimensions.toolbarBackTitleStart()
                else AppTheme.dimensions.toolbarTitleStart()
            plainApercuText(
                text = title,
                modifier = textModifier
                    .padding(start = offsetContent)
                    .offset(x = (if (newNavigationTopBar is NavigationTopBar.Back) -15 else -50).dp),
                color = AppTheme.colors.toolbarTitle(),
                overflow = textOverflow,
                maxLines = 1,
                textStyle = titleStyle,
            )
        },
        modifier = modifier.height(actionBarSizeDp()),
        navigationIcon = {
            if (newNavigationTopBar is NavigationTopBar.Back) {
                // clickable comes after padding in the chain, so only the image's own area answers
                // taps, not the start padding.
                Image(
                    painter = painterResource(DrawableIds.back),
                    contentDescription = "",
                    modifier =
                        Modifier
                            .padding(start = AppTheme.dimensions.toolbarIconStart())
                            .wrapContentSize(Alignment.Center)
                            .clickable(onClick = { onBackClick() }),
                    alignment = Alignment.Center,
                )
            }
        },
        backgroundColor = AppTheme.colors.toolbar().background(),
        elevation = 0.dp,
    )
}
