/*
 * Draws one program as a full-width clickable row, with the poster on the left and a column on the
 * right holding the title, a line of rating, year and genres, and provider chips. Every value
 * comes from the passed ProgramCard2, and a tap anywhere in the row calls its onClick. The rating,
 * the year-and-genres text and the chips are each left out when they have nothing to show.
 */
package app.ui.bricks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import app.ui.model.ProgramCard2
import com.google.accompanist.flowlayout.FlowRow
import com.torlatra.app.R

@Composable
fun ProgramCardHorizontalItem(
    program: ProgramCard2,
) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .clickable {
            // Because clickable comes before the padding modifiers, the touch area also covers the
            // padded space.
            program.onClick.invoke()
        }.padding(start = AppTheme.dimensions.small)
        .padding(vertical = AppTheme.dimensions.large),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // If the program has no image, null is passed as the url.
        ProgramPosterComposable(url = program.image?.url)

        Column(
            modifier = Modifier.padding(horizontal = AppTheme.dimensions.small),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            plainApercuText(
                text = program.title,
                modifier = Modifier.padding(bottom = AppTheme.dimensions.large),
                style = AppTheme.typography.titleMedium,
            )
            Row(modifier = Modifier) {
                val genres: List<String> = program.genreGroupsList
                    .map { it.name }
                val rating: Float? = program.averageRating?.rating
                // A rating of exactly zero is treated as no rating and is not shown.
                if (rating != null && rating != 0.0f){
                    // For example, a rating of 4.5 gives "4.5 " followed by the suffix and a
                    // trailing space, which keeps it apart from the year-and-genres text placed
                    // next to it in this Row.
                    val ratingText = "${rating} ${stringResource(R.string.rating_suffix)} "
                    plainApercuText(
                        modifier = Modifier.padding(
                            top = 0.dp, end = 0.dp,
                            start = 0.dp, bottom = AppTheme.dimensions.large
                        ),
                        text = ratingText,
                        style = AppTheme.typography.bodySmall,
                        color = AppTheme.colors.rating,
                    )
                }
                // Year (when set and non-zero) followed by the genres
                val text = buildString {
                    val year: Int? = program.year
                    if (year != null){
                        if (year != 0) {
                            append(year)
                        }
                    }
                    if (genres.isNotEmpty()) {
                        // The separator is added only if the year was written. Year 2019 with
                        // Drama and Comedy gives "2019, Drama, Comedy", while year 0 with the same
                        // genres gives "Drama, Comedy".
                        if (isNotEmpty()) append(", ")
                        append(genres.joinToString(", "))
                    }
                }
                // With no year and no genres nothing is drawn, so no empty line keeps its bottom
                // padding.
                if (text.isNotEmpty()) {
                    plainApercuText(
                        text = text,
                        modifier = Modifier.padding(
                            top = 0.dp, end = 0.dp,
                            start = 0.dp, bottom = AppTheme.dimensions.large
                        ),
                        style = AppTheme.typography.bodySmall,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            // Providers are laid out in a FlowRow so the chips wrap onto new lines instead of
            // being clipped. Each chip shows the provider's name, never selected.
            if (program.bradeVik.isNotEmpty()) {
                FlowRow(
                    mainAxisSpacing = AppTheme.dimensions.chipSpacing,
                    crossAxisSpacing = AppTheme.dimensions.chipSpacing
                )   {
                    program.bradeVik.forEach { playProvider ->
                        Chip(text = playProvider.name, selected = false)
                    }
                }
            }
        }
    }
}
