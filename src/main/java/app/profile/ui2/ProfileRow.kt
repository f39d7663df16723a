/*
 * Lays out a profile row as a full-width clickable Row: an optional 24 dp icon, then a column with
 * the title and, when given, a smaller description under it.
 */
package app.profile.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One row of the profile page: its title, an optional description under it and an optional icon
 * before it; a tap runs text, the row's action.
 */
@Composable
fun ProfileRow(
    title: String,
    text: () -> Unit,
    description: String? = null,
    icon: Painter? = null,
) {
    // clickable comes before padding, so the whole row, including its padding area, reacts to
    // taps.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = text).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) {
            // The end padding is applied inside the 24 dp size, so the image itself draws in 16 dp
            // and the 8 dp gap to the text comes out of the icon's box. The null content
            // description leaves the title as the row's only spoken text.
            Image(painter = icon, contentDescription = null, modifier = Modifier.size(24.dp).padding(end = 8.dp))
        }
        Column {
            Text(text = title, fontSize = 16.sp)
            if (description != null) {
                Text(text = description, fontSize = 13.sp)
            }
        }
    }
}
