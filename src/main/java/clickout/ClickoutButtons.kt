/*
 * Each provider name becomes a clickable text row. A click hands the link to the URI handler taken
 * from the composition.
 */
package clickout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import app.ui.mapping.PlayStreamUi
import app.ui.mapping.UiPlayProgramProvider

/** One row per provider; a click opens its Android link, else its web link. */
@Composable
fun ClickoutButtons(clickouts: List<UiPlayProgramProvider>, playStreams: List<PlayStreamUi> = emptyList()) {
    val uriHandler = LocalUriHandler.current
    Column(Modifier.fillMaxWidth()) {
        // url is used only when androidUrl is null; an empty androidUrl is still the one opened.
        clickouts.forEach { Text(it.name, Modifier.clickable { uriHandler.openUri(it.androidUrl ?: it.url) }) }
    }
}
