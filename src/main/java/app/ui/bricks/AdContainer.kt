/*
 * Places a caption-styled title above the caller's content in a full-width column, indented by the
 * theme's content padding.
 */
package app.ui.bricks

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.ui.apercu.plainApercuText

/** An ad slot: its label above the ad's content. */
@Composable
fun AdContainer(title: String, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Column(modifier.fillMaxWidth()) {
        plainApercuText(
            title,
            Modifier.padding(horizontal = AppTheme.dimensions.contentPadding),
            style = AppTheme.typography.caption,
            color = AppTheme.colors.text.primary,
        )
        // The content gets no padding, so it can span the full width under the indented title.
        content()
    }
}
