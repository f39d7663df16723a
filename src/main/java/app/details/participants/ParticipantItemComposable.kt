/*
 * Renders one tappable participant row. The first overload turns a UiPersonParticipation into
 * plain strings and passes them to the second overload. The second lays out a circular headshot, a
 * column with title and body text, and a trailing arrow icon. Any caller that already has strings
 * can use the second overload directly.
 */
package app.details.participants

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.bricks.CircleImage
import app.ui.mapping.UiPersonParticipation
import app.ui.apercu.ApercuText
import app.theme.AppTheme
import com.torlatra.app.R

@Composable
internal fun ParticipantItemComposable(participant: UiPersonParticipation, onClick: () -> Unit) {
    // The character name is used when it is not empty, otherwise the role, so an empty
    // characterName with role "Director" shows "Director".
    ParticipantItemComposable(
        imageUrl = participant.headshot.url,
        name = participant.name,
        description = participant.characterName.ifEmpty { participant.role },
        onClick = onClick
    )
}

@Composable
internal fun ParticipantItemComposable(
    imageUrl: String,
    name: String,
    description: String,
    onClick: () -> Unit
) {
    // The whole row is the click target, and vertical centering keeps the image, text and arrow on
    // one line.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = AppTheme.dimensions.itemSpacing)
            .clickable(onClick = { onClick() }),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CircleImage(
            imageUrl = imageUrl,
            size = AppTheme.dimensions.imageSize,
            modifier = Modifier
        )
        Column(
            modifier = Modifier
                .padding(AppTheme.dimensions.itemSpacing)
                .weight(1f)
        ) {
            ApercuText(
                text = name,
                style = AppTheme.typography.title
            )
            ApercuText(
                text = description,
                style = AppTheme.typography.body
            )
        }
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = "",
            modifier = Modifier.size(AppTheme.dimensions.iconSize),
            alignment = Alignment.Center
        )
    }
}
