/*
 * Renders a search result as one compact row: a square thumbnail, a title with an optional
 * description, and a trailing icon, followed by a divider. The thumbnail URL prefers the light
 * logo and is sized through defineImageUrlBasedOnSize. A tap anywhere on the row calls the
 * caller's onClick.
 */
package app.search.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.extensions.defineImageUrlBasedOnSize
import app.theme.AppTheme
import app.ui.apercu.DividerComposable
import app.ui.apercu.plainApercuText
import app.ui.model.UiSearchResult
import coil3.compose.AsyncImage
import com.torlatra.app.R

/**
 * The modifier is applied only to the clickable row, so the divider below stays outside it.
 */
@Composable
fun showRowItem(
    result: UiSearchResult,
    onClick: () -> Unit,
    modifier: Modifier
) {
    Column {
        // Vertical centering keeps the thumbnail, the text column and the trailing icon aligned on
        // one axis whatever the height of the text.
        Row(
            modifier = modifier
                .clickable(onClick = onClick)
                .padding(
                    horizontal = AppTheme.dimensions.padding,
                    vertical = AppTheme.dimensions.paddingTiny
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The light logo is preferred over the result's default image
            val imageUrl = result.logos?.light?.url ?: result.image.url
            // The URL is first passed through defineImageUrlBasedOnSize with the thumbnail size
            // for both dimensions, and the end padding is taken from inside that square box,
            // shrinking the drawn image.
            AsyncImage(
                model = defineImageUrlBasedOnSize(
                    imageUrl,
                    AppTheme.dimensions.thumbnailSize,
                    AppTheme.dimensions.thumbnailSize
                ),
                contentDescription = null,
                modifier = Modifier
                    .width(AppTheme.dimensions.thumbnailSize)
                    .height(AppTheme.dimensions.thumbnailSize)
                    .padding(end = AppTheme.dimensions.paddingTiny)
            )
            // weight(1f) gives the text column all the width left after the thumbnail and the
            // icon, which keeps the icon pinned to the end of the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = AppTheme.dimensions.padding),
                verticalArrangement = Arrangement.Center
            ) {
                // The title has no line limit here, so a long title wraps and makes the row
                // taller.
                plainApercuText(
                    text = result.title,
                    typography = AppTheme.typography.title
                )
                // An empty description is skipped entirely, leaving the title centered on its own.
                if (result.description.isNotEmpty()) {
                    plainApercuText(
                        text = result.description,
                        modifier = Modifier.padding(top = AppTheme.dimensions.paddingTiny),
                        typography = AppTheme.typography.body,
                    )
                }
            }
            // The trailing icon is fixed at the theme's iconSize and has no click handler of its
            // own, so taps on it reach the row's onClick.
            Image(
                painter = painterResource(R.drawable.ic_row_trailing),
                contentDescription = "",
                modifier = Modifier.size(AppTheme.dimensions.iconSize),
                alignment = Alignment.Center
            )
        }
        // The divider closes each row and separates it from the next result.
        DividerComposable()
    }
}
