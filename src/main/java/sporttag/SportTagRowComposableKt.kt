/*
 * Turns one UiTags into up to four SportTagComposable chips inside an Accompanist FlowRow. The
 * FlowRow wraps onto further lines when the width runs out, centres each line, and spaces the
 * chips by tagSpacing both along and across the lines.
 */
package sporttag

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.ui.mapping.UiTags
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment

/**
 * Lays out tags centered in a wrapping row; the fixed "Sport" tag always comes first, followed by
 * any of the sport, tournament and occasion tags that are present.
 */
@Composable
fun SportTagRowComposable(
    tags: UiTags,
    modifier: Modifier = Modifier,
) {
    // The three tags are read into locals once, so every condition and call below uses the same
    // objects.
    val sportTag = tags.sportTag
    val tournamentTag = tags.tournamentTag
    val occasionTag = tags.occasionTag
    FlowRow(
        modifier = modifier.fillMaxWidth()
            .padding(AppTheme.dimensions.horizontalPadding(), AppTheme.dimensions.rowVerticalPadding()),
        mainAxisAlignment = MainAxisAlignment.Center,
        mainAxisSpacing = AppTheme.dimensions.tagSpacing(),
        crossAxisSpacing = AppTheme.dimensions.tagSpacing(),
    ) {
        // The general tag's text is the fixed literal "Sport", and this tag appears even when
        // every other tag is empty.
        SportTagComposable(
            text = "Sport",
            clickable = true,
            onClick = tags.onGeneralTagClick,
        )
        // The sport tag needs only a name, while the tournament and occasion tags also need a
        // non-empty slug before they are shown.
        if (sportTag.name.isNotEmpty()) {
            SportTagComposable(
                text = sportTag.name,
                clickable = true,
                onClick = sportTag.onClick,
            )
        }
        // A tournament with a name but an empty slug is left out entirely.
        if (tournamentTag.name.isNotEmpty() && tournamentTag.slug.isNotEmpty()) {
            SportTagComposable(
                text = tournamentTag.name,
                clickable = true,
                onClick = tournamentTag.onClick,
            )
        }
        // The occasion tag follows the same rule as the tournament tag. For example, a name of
        // "Final" with an empty slug shows nothing.
        if (occasionTag.name.isNotEmpty() && occasionTag.slug.isNotEmpty()) {
            SportTagComposable(
                text = occasionTag.name,
                clickable = true,
                onClick = occasionTag.onClick,
            )
        }
    }
}
