/*
 * Shows a header over the participant's broadcasts, collapsed to the first entry until the
 * caller's showMore flag is true. The caller owns the flag as MutableState. The toggle writes to
 * it directly, and recomposition then switches between the full list and the single item. The
 * toggle row appears only when there is more than one broadcast to hide.
 */
package app.participant.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import app.ui.mapping.UiBroadcast
import com.torlatra.app.DrawableIds
import com.torlatra.app.StringIds

@Composable
fun ParticipantBroadcastList(broadcasts: List<UiBroadcast>, showMore: MutableState<Boolean>) {
    Column() {
        plainApercuText(
            stringResource(StringIds.participantBroadcastsHeader), modifier = Modifier.padding(
                start = AppTheme.dimensions.contentPadding,
                end = AppTheme.dimensions.contentPadding,
                top = AppTheme.dimensions.contentPadding,
                bottom = AppTheme.dimensions.itemSpacing
            ), style = AppTheme.typography.title
        )
        // With an empty list, nothing is drawn under the header in either state.
        if (showMore.value) {
            broadcasts.forEach {
                ParticipantBroadcastItem(broadcast = it)
            }
        } else {
            if (broadcasts.isNotEmpty()) {
                ParticipantBroadcastItem(broadcast = broadcasts.first())
            }
        }
        // With one broadcast, both states look the same, so no toggle is offered.
        if (broadcasts.size > 1) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(end = AppTheme.dimensions.contentPadding),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tapping the label flips the shared flag. The label and the arrow icon read the
                // same value, so they always switch together.
                plainApercuText(
                    if (showMore.value) stringResource(StringIds.showLess) else stringResource(
                        id = StringIds.showMore
                    ), modifier = Modifier.clickable { showMore.value = !showMore.value },
                    color = AppTheme.colors.action.primary,
                    style = AppTheme.typography.button
                )
                // The arrow is decorative, with no content description, and is not clickable
                // itself.
                Image(
                    painter = if (showMore.value) painterResource(id = DrawableIds.collapseArrow) else painterResource(
                        id = DrawableIds.expandArrow
                    ), contentDescription = null
                )
            }
        }
    }
}
