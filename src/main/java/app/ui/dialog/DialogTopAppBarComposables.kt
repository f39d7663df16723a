/*
 * Draws a dialog header: a decorative image stacked above a flat top app bar. The bar has a
 * centered title, an optional back button and a close button. The composable keeps no state of its
 * own. It only forwards clicks to onBack and onClose and picks the title colour from the inverted
 * flag. The same backgroundColor paints both the column and the bar, so the image and bar read as
 * one block.
 */
package app.ui.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.apercu.ApercuText
import com.torlatra.app.DrawableIds

@Composable
internal fun DialogTopAppBarComposable(
    title: String,
    onClose: () -> Unit,
    onBack: () -> Unit,
    showBack: Boolean,
    inverted: Boolean,
    backgroundColor: Color,
) {
    // The column centers the image horizontally, and its background also fills the space left by
    // the image's top padding.
    Column(
        modifier = Modifier.background(color = backgroundColor),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription makes accessibility services treat this image as decorative
        // and skip it.
        Image(
            painter =
                painterResource(
                    id = DrawableIds.dialogHeader,
                ),
            contentDescription = null,
            modifier =
                Modifier
                    .padding(top = AppTheme.dimensions.imageTopPadding),
        )
        // Zero elevation removes the bar's shadow, so the bar sits flush against the image above.
        TopAppBar(
            title = {
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                ) {
                    // The title is uppercased for display. Compose rejects negative padding, so
                    // only the negative window inset below shifts it.
                    ApercuText(
                        text = title.uppercase(),
                        color = if (inverted) AppTheme.colors.invertedText.color else AppTheme.colors.defaultText.color,
                        style = AppTheme.typography.titleStyle,
                    )
                }
            },
            // Negative start inset (in pixels) shifts the bar content to the left.
            windowInsets = WindowInsets(-10, 0, 0, 0),
            navigationIcon = {
                if (showBack) {
                    // When showBack is false the navigation slot renders nothing, and no back
                    // action is offered.
                    IconButton(onClick = { onBack() }) {
                        Image(
                            painter = painterResource(DrawableIds.back),
                            contentDescription = null,
                        )
                    }
                }
            },
            actions = {
                IconButton(onClick = { onClose() }) {
                    // The close action has no condition, so onClose is reachable whether or not
                    // the back button shows.
                    Image(
                        painter = painterResource(DrawableIds.close),
                        contentDescription = null,
                    )
                }
            },
            backgroundColor = backgroundColor,
            elevation = 0.dp,
        )
    }
}
