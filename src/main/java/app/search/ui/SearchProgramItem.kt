/*
 * Renders one program search result as a tappable card: a cropped 66 by 100 dp poster beside a
 * text column with the title, an optional rating and year/type line, a genres-and-country line and
 * a chip row of bradeVik names. Below the card it lists up to two broadcasts, then a show-more
 * button and a divider. All data comes from a single UiSearchResult. The caller's onClick is
 * attached to both the card row and the button, so either leads to the same action.
 */
package app.search.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.extensions.scaledSp
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import app.ui.model.UiSearchResult
import app.composables.ChipRowOverflowableComposable
import app.ui.bricks.ShowMoreButtonComposable
import app.ui.apercu.DividerComposable
import coil3.compose.AsyncImage
import com.torlatra.app.search.ui.SearchBroadcastItemComposable
import com.torlatra.app.R

/**
 * The caller's modifier is applied only to the top row, so the broadcasts, button and divider
 * below are laid out outside it and ignore it.
 */
@Composable
fun showProgramItem(
    result: UiSearchResult,
    onClick: () -> Unit,
    modifier: Modifier
) {
    Column {
        // Padding comes before height in the chain, so the 100 dp is the content height and the
        // clickable area also covers the padding; the poster is sized to fill exactly that height.
        Row(
            modifier = modifier
                .clickable(onClick = onClick)
                .padding(
                    horizontal = AppTheme.dimensions.padding,
                    vertical = AppTheme.dimensions.paddingSmall
                )
                .height(100.dp)
        ) {
            // The poster has no content description, and Crop scales it to cover the whole 66 by
            // 100 dp box, trimming whatever overflows.
            AsyncImage(
                model = result.image.url,
                contentDescription = null,
                modifier = Modifier
                    .width(66.dp)
                    .height(100.dp)
                    .clip(RoundedCornerShape(AppTheme.dimensions.cornerRadius)),
                contentScale = ContentScale.Crop
            )
            Column(modifier = Modifier.padding(start = AppTheme.dimensions.padding)) {
                // The title is cut to one line with an ellipsis, so a long title leaves room for
                // the lines below in the fixed-height row.
                plainApercuText(
                    text = result.title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    typography = AppTheme.typography.title
                )
                // The meta row is drawn if any of its three parts has data: a non-null rating, a
                // year other than 0, or a non-empty type.
                if (result.imdb?.rating != null || result.year != 0 || result.type.isNotEmpty()) {
                    Row(
                        modifier = Modifier.padding(top = AppTheme.dimensions.paddingTiny),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        if (result.imdb?.rating != null) {
                            Image(
                                painter = painterResource(R.drawable.ic_rating),
                                contentDescription = "",
                                modifier = Modifier.size(12.dp),
                                alignment = Alignment.Center,
                                colorFilter = ColorFilter.tint(AppTheme.colors.accent.color)
                            )
                            // Shows the rating followed by a space and the rating_suffix string,
                            // in the accent color, at the caption size passed through scaledSp.
                            plainApercuText(
                                text = "${result.imdb.rating} ${stringResource(R.string.rating_suffix)}",
                                color = AppTheme.colors.accent.color,
                                fontSize = AppTheme.typography.caption.fontSize.scaledSp(),
                                fontWeight = AppTheme.typography.caption.fontWeight
                            )
                            // The spacer's end padding opens a small gap between the rating and
                            // the year and type text.
                            Spacer(modifier = Modifier.padding(end = AppTheme.dimensions.paddingSmall))
                        }
                        // Year 0 counts as missing: year 2019 with type Film gives "2019, Film",
                        // while year 0 with the same type gives just "Film".
                        plainApercuText(
                            text = if (result.year != 0) "${result.year}, ${result.type}" else result.type,
                            color = AppTheme.colors.text.secondary,
                            fontSize = AppTheme.typography.body.fontSize.scaledSp(),
                            fontWeight = AppTheme.typography.body.fontWeight
                        )
                    }
                }
                // Genres and country are joined into one line, with ", " only when both exist,
                // e.g. genres Drama and Crime plus country "USA" give "Drama, Crime, USA"; if both
                // are empty the line is skipped.
                val info = buildString {
                    if (result.genres.isNotEmpty()) {
                        append(result.genres.joinToString(", ") { it.name })
                    }
                    if (result.genres.isNotEmpty() && result.country.isNotEmpty()) {
                        append(", ")
                    }
                    if (result.country.isNotEmpty()) {
                        append(result.country)
                    }
                }
                if (info.isNotEmpty()) {
                    plainApercuText(
                        text = info,
                        modifier = Modifier.padding(top = AppTheme.dimensions.paddingTiny),
                        color = AppTheme.colors.text.secondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        typography = AppTheme.typography.body
                    )
                }
                // The chip row is composed only when bradeVik has at least one entry, so no space
                // is reserved for it otherwise.
                if (result.bradeVik.isNotEmpty()) {
                    // The play providers are passed as names only, with 1 as the last argument to
                    // the chip row.
                    ChipRowOverflowableComposable(
                        result.bradeVik.map { it.name },
                        Modifier.padding(top = AppTheme.dimensions.paddingSmall),
                        1
                    )
                }
            }
        }
        // At most two broadcasts are listed; the rest is reached via the button
        for (index in 0 until result.broadcasts.size.coerceAtMost(2)) {
            SearchBroadcastItemComposable(result.broadcasts[index])
        }
        // The button appears whenever at least one broadcast exists, even when every broadcast is
        // already listed above it, and it reuses the card's onClick.
        if (result.broadcasts.isNotEmpty()) {
            ShowMoreButtonComposable(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onClick)
                    .padding(vertical = AppTheme.dimensions.padding)
            )
        }
        // Every item ends with a divider, which separates it from the next result in the list.
        DividerComposable()
    }
}
