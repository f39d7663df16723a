/*
 * Draws a title as start-aligned body text in the primary text colour, inside a full-width row
 * that centres its content vertically. Both the row and the text add medium padding, so the
 * horizontal inset is applied twice. The spacedBy arrangement only affects layout when the row has
 * more than one child.
 */
package sportevent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTheme
import app.ui.apercu.plainApercuText

@Composable
internal fun SportInfoTextComposable(title: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(AppTheme.dimensions.paddingMedium),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        plainApercuText(
            text = title,
            modifier = Modifier.padding(
                horizontal = AppTheme.dimensions.paddingMedium,
            ),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Start,
            style = AppTheme.typography.body,
        )
    }
}
