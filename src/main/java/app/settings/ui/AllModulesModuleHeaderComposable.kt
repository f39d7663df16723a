/*
 * Draws a module section header as a 64dp row and a full-width divider under it. The title sits on
 * the left, and a tappable disable label appears on the right only when isNothing is true. The
 * header holds no state of its own: a tap only invokes onDisable, and the label goes away only
 * when the caller recomposes with isNothing false.
 */
package app.settings.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.apercu.dividerComposable
import app.ui.apercu.plainApercuText
import com.torlatra.app.StringIds

@Composable
fun AllModulesModuleHeader(
    header: String,
    isNothing: Boolean,
    onDisable: () -> Unit,
) {
    val headerStyle = AppTheme.typography.title
    val textColor = AppTheme.colors.buttonText
    val textStyle = AppTheme.typography.button
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight()
    ) {
        // SpaceBetween pushes the title to the start and the disable label to the end, and when
        // the label is absent the title stays at the start.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .padding(horizontal = AppTheme.dimensions.horizontalPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box {
                plainApercuText(
                    text = header,
                    fontStyleResource = headerStyle
                )
            }
            // When isNothing is false the label is not composed at all, so the row has no tappable
            // area.
            if (isNothing) {
                Box(
                    modifier = Modifier
                        .clickable(onClick = { onDisable() })
                ) {
                    plainApercuText(
                        text = stringResource(id = StringIds.disableLabel),
                        fontColorResource = textColor,
                        fontStyleResource = textStyle
                    )
                }
            }
        }
        // The divider sits outside the padded row, so it spans the full width and ignores the
        // horizontal padding.
        dividerComposable(
            Modifier
                .fillMaxWidth()
        )
    }
}
