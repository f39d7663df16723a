/*
 * Lays out a sponsor line: the sponsor's caption text, a 5 dp gap, then its light-variant logo
 * loaded asynchronously, all centred vertically in one row indented 38 dp from the start.
 */
package sport.module.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.apercu.plainApercuText
import app.ui.model.UiSponsor
import app.theme.AppTheme
import coil.compose.AsyncImage

@Composable
fun SponsorComposable(sponsor: UiSponsor, modifier: Modifier = Modifier) {
    val text = sponsor.text
    // Uses only the light logo; if it or its url is null, the model falls back to an empty string.
    val logoUrl = sponsor.logos.light?.url.orEmpty()

    Row(
        modifier = modifier
            .padding(start = 38.dp)
            .wrapContentWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        plainApercuText(
            text = text,
            style = AppTheme.typography.caption()
        )
        Spacer(
            modifier = Modifier.width(5.dp)
        )

        AsyncImage(
            model = logoUrl,
            contentDescription = null,
            modifier = Modifier
                .width(AppTheme.dimensions.logoWidth)
                .height(AppTheme.dimensions.logoHeight)
        )
    }
}
