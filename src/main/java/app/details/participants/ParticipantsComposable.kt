/*
 * Builds the participants section of a details screen. TvColumnWithPaging receives the
 * participation list with a page size of 4, a header that shows the uppercased section title, and
 * an item lambda that draws each entry as a ParticipantItemComposable. A tap on a row reaches the
 * caller as that participant's slug and name. A private preview renders two sample entries inside
 * a Surface.
 */
package app.details.participants

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.ui.bricks.TvColumnWithPaging
import app.ui.mapping.UiPersonParticipation
import app.ui.model.UiImage
import app.ui.apercu.plainApercuText as AppText
import app.theme.AppTheme
import com.torlatra.app.R
import java.util.Locale

@Composable
internal fun ParticipantsComposable(
    personParticipations: List<UiPersonParticipation>,
    onParticipantClick: (id: String, name: String) -> Unit
) {
    // Only the list and the page size of 4 are handed over here, so how pages are split and moved
    // between is decided inside TvColumnWithPaging.
    TvColumnWithPaging(
        items = personParticipations,
        pageSize = 4,
        modifier = Modifier
            .background(color = AppTheme.colors.card.background)
            .padding(
                top = AppTheme.dimensions.topPadding,
                start = AppTheme.dimensions.horizontalPadding,
                end = AppTheme.dimensions.horizontalPadding
            )
            .fillMaxWidth(),
        header = {
            AppText(
                text = stringResource(R.string.participants_header).uppercase(Locale.ROOT),
                style = AppTheme.typography.title,
                modifier = Modifier.padding(bottom = AppTheme.dimensions.itemSpacing)
            )
        },
        item = { item ->
            ParticipantItemComposable(
                participant = item,
                onClick = { onParticipantClick(item.slug, item.name) }
            )
        }
    )
}

@Preview
@Composable
private fun ParticipantsComposablePreview() {
    Surface {
        val participants = listOf<UiPersonParticipation>(
            UiPersonParticipation(
                name = "name",
                role = "role",
                headshot = UiImage(
                    url = ""
                )
            ),
            UiPersonParticipation(
                name = "name",
                role = "role",
                headshot = UiImage(
                    url = ""
                )
            )
        )
        // The click handler ignores both arguments because the preview only shows layout.
        ParticipantsComposable(personParticipations = participants) { _, _ ->
        }
    }
}
