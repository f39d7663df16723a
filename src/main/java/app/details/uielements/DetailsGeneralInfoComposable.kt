/*
 * Builds the header shared by the details screens as three layers in one Box of fixed height: the
 * image, a gradient overlay, and a bottom-aligned column of text and actions. Every value comes in
 * as a parameter and every tap goes back out through a callback, so the composable holds no state
 * of its own. Zero, null and blank inputs simply drop the piece they feed, which lets callers pass
 * only what they know.
 */
package app.details.uielements

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import app.ui.bricks.ReminderButton
import app.ui.bricks.ShareButton
import app.ui.bricks.TvAsyncImage
import com.torlatra.app.DrawableIds
import com.torlatra.app.StringIds
import java.util.Locale

/**
 * The header of the program and broadcast details screens: the image across the screen at
 * headerHeight under a gradient, and over its lower part the title, the name and the program name
 * when they differ from it, one line of facts (type, year, length, season, episode, age limit) and
 * the actions: the rating with the IMDb mark, the trailer, share and reminder. A fact that is
 * missing (null, blank or 0) is left out of the line; the trailer shows only with a trailer id, and
 * share and reminder only when the screen hands in their action.
 *
 * @param width the width that the image is requested at.
 * @param movieUrl the header image; null or empty shows the gradient alone.
 * @param onGenreClick opens the listing of the type; the type is clickable.
 * @param onRemind called with the reminder's placement.
 */
@Composable
fun DetailsGeneralInfoComposable(
    width: Dp,
    headerHeight: Dp,
    movieUrl: String?,
    title: String,
    name: String? = null,
    ratingKinopoisk: Float? = null,
    duration: Int = 0,
    year: Int? = null,
    modifier: Modifier = Modifier,
    type: String? = null,
    episodeNumber: Int = 0,
    seasonNumber: Int = 0,
    ageRatings: Int = 0,
    programName: String = "",
    trailerYoutubeId: String? = null,
    onGenreClick: () -> Unit = {},
    onRatingClick: () -> Unit = {},
    onImdbClick: () -> Unit = {},
    onTrailerClick: (String) -> Unit = {},
    onShareClick: (() -> Unit)? = null,
    onRemind: ((String) -> Unit)? = null,
) {
    // Brush.verticalGradient takes startY in pixels, so the header height is converted with the
    // current density. At 200.dp and density 2 this is 400 px, and the gradient begins at 100 px.
    val heightPx = with(LocalDensity.current) { headerHeight.toPx() }
    Box(modifier = modifier.fillMaxWidth().height(headerHeight)) {
        // The image is requested at the given width and the header height; a null URL is passed on
        // as an empty string.
        TvAsyncImage(movieUrl.orEmpty(), width, headerHeight)
        // The gradient starts a quarter down, so the text at the bottom stays readable on any image.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(headerHeight)
                .background(Brush.verticalGradient(listOf(Color.Transparent, AppTheme.colors.overlay), startY = heightPx / 4))
        )
        // Aligned to BottomStart, the column grows upward from the bottom of the header, so the
        // text sits over the darkest part of the gradient.
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .padding(AppTheme.dimensions.paddingMedium),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingSmall),
        ) {
            plainApercuText(text = title, color = AppTheme.colors.textPrimary, style = AppTheme.typography.headline)
            // Duplicates are removed before filtering. Name "Derby" with programName "Derby" shows
            // one line, and a value that equals the title or is blank shows none; a null name
            // becomes "" and is dropped.
            listOf(name.orEmpty(), programName).distinct().filter { it.isNotBlank() && it != title }.forEach {
                plainApercuText(text = it, color = AppTheme.colors.textSecondary, style = AppTheme.typography.body)
            }
            // Each fact is kept only when it is positive. Year 2020, duration 95, season 0,
            // episode 3 and age 12 give four parts: the season is dropped and the last part shows
            // as "12+". The minute unit and the season and episode texts come from string
            // resources.
            val facts = listOfNotNull(
                year?.takeIf { it > 0 }?.toString(),
                duration.takeIf { it > 0 }?.let { "$it " + stringResource(StringIds.minutesUnit) },
                seasonNumber.takeIf { it > 0 }?.let { stringResource(StringIds.season, it) },
                episodeNumber.takeIf { it > 0 }?.let { stringResource(StringIds.episode, it) },
                ageRatings.takeIf { it > 0 }?.let { "$it+" },
            )
            Row(horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingSmall)) {
                // The type is drawn apart from the facts, so that only it is clickable and opens
                // the genre listing.
                if (!type.isNullOrBlank()) {
                    plainApercuText(
                        text = type,
                        modifier = Modifier.clickable { onGenreClick() },
                        color = AppTheme.colors.actionText,
                        style = AppTheme.typography.bodySmall,
                    )
                }
                // With no facts the joined string is empty, and an empty text is still placed.
                plainApercuText(text = facts.joinToString(" · "), color = AppTheme.colors.textSecondary, style = AppTheme.typography.bodySmall)
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingMedium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The rating shows only when it is positive. The icon and the number are separate
                // tap targets, calling onImdbClick and onRatingClick.
                if (ratingKinopoisk != null && ratingKinopoisk > 0f) {
                    Image(
                        painter = painterResource(DrawableIds.imdbIcon),
                        contentDescription = stringResource(StringIds.imdbLabel),
                        modifier = Modifier.size(AppTheme.dimensions.iconSize).clickable { onImdbClick() },
                    )
                    // The rating is shown with one decimal in the device locale: 7.46 becomes
                    // "7.5", or "7,5" where the comma is the decimal mark.
                    plainApercuText(
                        text = String.format(Locale.getDefault(), "%.1f", ratingKinopoisk),
                        modifier = Modifier.clickable { onRatingClick() },
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.body,
                    )
                }
                // Any non-null id, even an empty one, shows the play icon, and a tap hands that id
                // to onTrailerClick.
                trailerYoutubeId?.let { trailerId ->
                    Image(
                        painter = painterResource(DrawableIds.playIcon),
                        contentDescription = null,
                        modifier = Modifier.size(AppTheme.dimensions.iconSize).clickable { onTrailerClick(trailerId) },
                    )
                }
                onShareClick?.let { ShareButton(onClick = it) }
                // The reminder always reports the fixed placement "details_header" to the screen's
                // callback.
                onRemind?.let { remind -> ReminderButton(DrawableIds.remindIcon, true, onClick = { remind("details_header") }) }
            }
        }
    }
}
