/*
 * Renders one episode row that toggles between a collapsed and an expanded state on tap. While
 * collapsed, the description is clamped to three lines, and the text layout callback records
 * whether it overflowed. That flag decides whether an expand or collapse icon is drawn. Episodes
 * with a non-empty bradeVik list always count as truncated, and when expanded each entry is drawn
 * as a PlayProviderClickOutButton under the row. The episode's onExpand callback fires only on the
 * change from collapsed to expanded.
 */
package details.seasons

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.torlatra.app.DrawableIds
import com.torlatra.app.StringIds
import app.ui.apercu.plainApercuText
import app.ui.mapping.SlimEpisode2
import com.torlatra.app.core.ui.composables.components.PlayProviderClickOutButtonComposable as PlayProviderClickOutButton
import app.theme.AppTheme

@Composable
fun EpisodeItem(
    episode: SlimEpisode2
) {
    // Both flags are kept with remember, so they survive recomposition but start over as false
    // when the item re-enters composition.
    var isTruncated by remember { mutableStateOf(false) }
    var expanded by remember { mutableStateOf(false) }

    // Only the collapsed description calls this. A non-empty bradeVik list forces true whatever
    // the layout. Otherwise hasVisualOverflow is true when the three-line limit cut the text, e.g.
    // a five-line description gives true and a two-line one gives false.
    fun onTextLayout(textLayoutResult: TextLayoutResult) {
        if (episode.bradeVik.isNotEmpty()) {
            isTruncated = true
        } else {
            isTruncated = textLayoutResult.hasVisualOverflow
        }
    }

    // onExpand runs before the flag flips and only when opening, so collapsing never calls it;
    // opening and then closing the row calls it once.
    fun onClick() {
        if (!expanded) {
            episode.onExpand()
        }
        expanded = !expanded
    }

    // The whole column toggles on tap, and the icon further down carries its own clickable that
    // calls the same handler.
    Column(
        modifier = Modifier
            .padding(horizontal = AppTheme.dimensions.screenPadding)
            .clickable { onClick() }
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = AppTheme.dimensions.spacing)
            ) {
                // An empty title falls back to the episode label resource, a space and the number,
                // so the heading below repeats the number after "4. ".
                val title = episode.title.ifEmpty {
                    stringResource(StringIds.episodeLabel) + " " + episode.episodeNumber
                }

                plainApercuText(
                    text = episode.episodeNumber.toString() + ". " + title,
                    modifier = Modifier.padding(bottom = AppTheme.dimensions.spacing),
                    style = AppTheme.typography.title
                )
                if (episode.description.isNotEmpty()) {
                    Row {
                        // The thumbnail is only reached when a description exists and the image
                        // url is non-empty, so an episode without a description never shows its
                        // image.
                        if (episode.landscapeImage.url.isNotEmpty()) {
                            Card(
                                modifier = Modifier.padding(end = AppTheme.dimensions.spacing),
                                shape = RoundedCornerShape(AppTheme.dimensions.cornerRadius),
                                elevation = 0.dp
                            ) {
                                AsyncImage(
                                    model = episode.landscapeImage.url,
                                    contentDescription = "",
                                    modifier = Modifier.size(
                                        AppTheme.dimensions.imageWidth,
                                        AppTheme.dimensions.imageHeight
                                    ),
                                    contentScale = ContentScale.Fit
                                )
                            }
                        }
                        // Only the collapsed branch reports its layout, so isTruncated keeps its
                        // last value while expanded and the collapse icon stays visible.
                        if (expanded) {
                            plainApercuText(
                                text = episode.description,
                                modifier = Modifier,
                                style = AppTheme.typography.body
                            )
                        } else {
                            plainApercuText(
                                text = episode.description,
                                modifier = Modifier,
                                maxLines = 3,
                                overflow = TextOverflow.Ellipsis,
                                onTextLayout = ::onTextLayout,
                                style = AppTheme.typography.body
                            )
                        }
                    }
                } else {
                    // With no description there is no text that can overflow, so only a non-empty
                    // bradeVik list can make the icon appear.
                    plainApercuText(
                        text = stringResource(StringIds.noDescription),
                        modifier = Modifier,
                        style = AppTheme.typography.body
                    )
                    // Play providers still need the expand icon to be reachable
                    if (episode.bradeVik.isNotEmpty()) {
                        isTruncated = true
                    }
                }
            }

            // The icon matches the current state: a collapse icon while expanded and an expand
            // icon otherwise.
            if (isTruncated) {
                Image(
                    painter = painterResource(if (expanded) DrawableIds.collapse else DrawableIds.expand),
                    contentDescription = "",
                    modifier = Modifier
                        .size(AppTheme.dimensions.iconSize)
                        .clickable { onClick() },
                    alignment = Alignment.Center
                )
            }
        }

        // Buttons appear only while expanded, each preceded by a spacer, so n entries add n
        // spacers and n buttons below the row.
        if (episode.bradeVik.isNotEmpty() && expanded) {
            episode.bradeVik.forEach { bradeVik ->
                Spacer(
                    modifier = Modifier.height(AppTheme.dimensions.spacing)
                )
                PlayProviderClickOutButton(bradeVik, null)
            }
        }
    }
}
