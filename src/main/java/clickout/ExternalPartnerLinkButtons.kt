/*
 * Each partner link gets a full-width column, padded 16 dp horizontally and 8 dp vertically,
 * holding plain text lines.
 */
package clickout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.mapping.UiExternalPartnerLinkButton

/** One row per partner link: its title, the subtitle when it has one; a click runs the link's onClick. */
@Composable
fun ExternalPartnerLinkButtons(externalPartnerLinkButtons: List<UiExternalPartnerLinkButton>) {
    Column(Modifier.fillMaxWidth()) {
        // clickable comes before padding, so the padded area is part of each tap target.
        externalPartnerLinkButtons.forEach { link ->
            Column(Modifier.fillMaxWidth().clickable { link.onClick() }.padding(horizontal = 16.dp, vertical = 8.dp)) {
                Text(link.title)
                // An empty subtitle is treated like null, so no blank second line is drawn.
                link.subTitle?.takeIf { it.isNotEmpty() }?.let { Text(it) }
            }
        }
    }
}
