package app.details.uielements

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import app.ui.bricks.ReminderButton
import coil3.compose.AsyncImage
import com.torlatra.app.DrawableIds
import com.torlatra.app.StringIds

/**
 * The broadcast details header, width by headerHeight: the image behind (none for an empty
 * movieUrl), the title and the broadcast's own name, season and episode (0 means none), the
 * program it belongs to, the rating (tapping it calls onRatingClick), and the IMDb, trailer (only
 * with a trailer id) and reminder buttons.
 */
@Composable
fun DetailsGeneralInfoComposable(
    width: Dp,
    headerHeight: Dp,
    title: String,
    name: String,
    movieUrl: String,
    ratingKinopoisk: Float?,
    episodeNumber: Int,
    seasonNumber: Int,
    programId: Int,
    programName: String,
    trailerYoutubeId: String?,
    onRatingClick: () -> Unit,
    onImdbClick: () -> Unit,
    onTrailerClick: (String) -> Unit,
    onRemind: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier.width(width).height(headerHeight).background(AppTheme.colors.headerBackground)) {
        if (movieUrl.isNotEmpty()) {
            AsyncImage(model = movieUrl, contentDescription = title, contentScale = ContentScale.Crop, modifier = Modifier.matchParentSize())
        }
        Column(
            Modifier.align(Alignment.BottomStart).padding(AppTheme.dimensions.contentPadding),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.itemSpacing),
        ) {
            plainApercuText(title, style = AppTheme.typography.headline)
            if (name.isNotEmpty() && name != title) plainApercuText(name, style = AppTheme.typography.subtitle)
            val episodeInfo = listOfNotNull(
                seasonNumber.takeIf { it > 0 }?.let { stringResource(StringIds.season, it) },
                episodeNumber.takeIf { it > 0 }?.let { stringResource(StringIds.episode, it) },
            )
            if (episodeInfo.isNotEmpty()) plainApercuText(episodeInfo.joinToString(", "), style = AppTheme.typography.body)
            if (programId != 0 && programName.isNotEmpty() && programName != title) {
                plainApercuText(programName, style = AppTheme.typography.body)
            }
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.itemSpacing)) {
                if (ratingKinopoisk != null && ratingKinopoisk > 0f) {
                    plainApercuText("$ratingKinopoisk", Modifier.clickable { onRatingClick() }, style = AppTheme.typography.title)
                }
                Image(
                    painterResource(DrawableIds.imdbIcon),
                    contentDescription = stringResource(StringIds.imdbLabel),
                    modifier = Modifier.size(AppTheme.dimensions.iconPadding).clickable { onImdbClick() },
                )
                if (!trailerYoutubeId.isNullOrEmpty()) {
                    Image(
                        painterResource(DrawableIds.playIcon),
                        contentDescription = null,
                        modifier = Modifier.size(AppTheme.dimensions.iconPadding).clickable { onTrailerClick(trailerYoutubeId) },
                    )
                }
                ReminderButton(DrawableIds.remindIcon, onClick = { onRemind("header") })
            }
        }
    }
}
