/*
 * Renders a centered details header in Compose: an optional premiere tag, the title, an optional
 * original title, then one horizontal row of metadata made of rating, year, runtime, episode count
 * and season count. It holds no state; every piece is driven by the parameters, and a piece is
 * hidden when its value is null, zero or, for the original title, empty. Taps on the title and on
 * the rating group are passed straight to the caller's onTitleClick and onImdbClick lambdas.
 * Colors, type styles and spacing all come from AppTheme.
 */
package app.details.uielements

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.torlatra.app.details.ui.uielements.premiereinfo.PremiereInfoTagComposable
import app.ui.mapping.UiPremiereShortInfo
import app.extensions.scaledSp
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import com.torlatra.app.DrawableIds
import com.torlatra.app.StringIds

@Composable
fun InfoText(
    title: String,
    originalTitle: String,
    rating: Float?,
    year: Int,
    episodeCount: Int? = 0,
    seasonCount: Int = 0,
    premiereInfo: UiPremiereShortInfo?,
    runtimeMinutes: Int?,
    episodeNumber: Int,
    programSlug: String,
    onTitleClick: () -> Unit,
    onImdbClick: () -> Unit
) {

    // spacedBy places the theme's vertical spacing only between children that are actually
    // emitted, so a hidden premiere tag or original title leaves no empty gap.
    Column(
        modifier = Modifier
            .background(Color.Transparent)
            .fillMaxWidth()
            .padding(AppTheme.dimensions.contentPadding),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.verticalSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The premiere tag sits above the title and is emitted only for a non-null premiereInfo.
        if (premiereInfo != null) {
            PremiereInfoTagComposable(
                premiereInfo
            )
        }

        plainApercuText(
            text = title.toString(),
            textColor = AppTheme.colors.primaryText,
            style = AppTheme.typography.title,
            textAlign = TextAlign.Center,
            // The title only reacts to clicks when an episode number or a program slug is set
            modifier = if (episodeNumber == 0 && programSlug.isEmpty()) {
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimensions.contentPadding)
            } else {
                // Both branches share the same width and padding, so switching between them
                // changes only whether taps register, not the layout.
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimensions.contentPadding)
                    .clickable {
                        onTitleClick.invoke()
                    }
            }
        )


        // Unlike the title, which takes the whole subtitle style, this line takes only the
        // subtitle's weight and a size passed through scaledSp.
        if (originalTitle.isNotEmpty()) {
            plainApercuText(
                text = originalTitle.toString(),

                textColor = AppTheme.colors.primaryText,

                fontWeight = AppTheme.typography.subtitle.fontWeight,

                fontSize = scaledSp(AppTheme.typography.subtitle.fontSize),

                textAlign = TextAlign.Center,

                modifier = Modifier
                    .padding(horizontal = AppTheme.dimensions.contentPadding)
            )
        }


        // Metadata always appears in this fixed order: rating, year, runtime, episodes, seasons.
        // Each Spacer's width comes only from its end padding, so it acts as a fixed gap of
        // infoSpacing.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {


            // A null rating hides both the icon and the number, while 0f is still shown. Icon and
            // number share one clickable Row, so tapping either one calls onImdbClick.
            rating?.let {

                Row(
                    modifier = Modifier.clickable {
                        onImdbClick.invoke()
                    }
                ) {

                    Image(
                        painter = painterResource(id = DrawableIds.imdbIcon),
                        contentDescription = "",
                        modifier = Modifier.size(AppTheme.dimensions.iconSize),
                        alignment = Alignment.Center
                    )

                    // The number comes from Float.toString, so 7.5f renders as "7.5" and 8f as
                    // "8.0", followed by the ratingUnit string.
                    plainApercuText("${rating.toString()} ${stringResource(StringIds.ratingUnit)}",
                        textColor = AppTheme.colors.ratingText,
                        fontWeight = AppTheme.typography.info.fontWeight,
                        fontSize = scaledSp(AppTheme.typography.info.fontSize)
                    )
                    // This trailing gap sits inside the clickable Row, so it is part of the tap
                    // area.
                    Spacer(modifier = Modifier.padding(end = AppTheme.dimensions.infoSpacing))
                }
            }

            if (year != 0) {
                // When a rating is shown, its trailing Spacer plus this leading one leave a gap of
                // two infoSpacing widths before the year.
                Spacer(modifier = Modifier.padding(end = AppTheme.dimensions.infoSpacing))

                plainApercuText(
                    text = year.toString(),
                    textColor = AppTheme.colors.primaryText,
                    fontWeight = AppTheme.typography.info.fontWeight,
                    fontSize = scaledSp(AppTheme.typography.info.fontSize)
                )

                Spacer(modifier = Modifier.padding(end = AppTheme.dimensions.infoSpacing))
            }



            // Both null and 0 hide the runtime; for example, 95 renders as "95" followed by the
            // minutesUnit string.
            runtimeMinutes?.let {
                if (it != 0) {
                    Spacer(modifier = Modifier.padding(end = AppTheme.dimensions.infoSpacing))
                    plainApercuText(
                        "$it ${stringResource(StringIds.minutesUnit)}",
                        textColor = AppTheme.colors.primaryText,


                        fontWeight = AppTheme.typography.info.fontWeight,
                        fontSize = scaledSp(AppTheme.typography.info.fontSize)
                    )
                    Spacer(modifier = Modifier.padding(end = AppTheme.dimensions.infoSpacing))
                }
            }

            // episodeCount defaults to 0 but is nullable, and either value hides it. Unlike
            // runtime, it adds no trailing Spacer.
            episodeCount?.let {
                if (it != 0) {
                    Spacer(modifier = Modifier.padding(end = AppTheme.dimensions.infoSpacing))
                    plainApercuText(
                        "$it ${stringResource(StringIds.episodesUnit)}",
                        textColor = AppTheme.colors.primaryText,

                        fontWeight = AppTheme.typography.info.fontWeight,
                        fontSize = scaledSp(AppTheme.typography.info.fontSize)
                    )
                }
            }

            // seasonCount is not nullable, so only 0 hides it. The label comes before the number,
            // for example the seasonLabel string followed by "2".
            if (seasonCount != 0) {
                Spacer(modifier = Modifier.padding(end = AppTheme.dimensions.infoSpacing))
                plainApercuText(
                    "${stringResource(StringIds.seasonLabel)} $seasonCount",
                    textColor = AppTheme.colors.primaryText,


                    fontWeight = AppTheme.typography.info.fontWeight,
                    fontSize = scaledSp(AppTheme.typography.info.fontSize)
                )
            }

        }
    }


}
