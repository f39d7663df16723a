/*
 * Stacks an icon button above a fixed reminder label inside a fixed-size, horizontally centered
 * column. The caller supplies only the icon, the enabled flag and the click handler.
 */
package app.ui.bricks

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.extensions.scaledSp
import app.theme.AppTheme
import app.ui.apercu.apercuText
import com.torlatra.app.StringIds

@Composable
fun ReminderButton(
    @DrawableRes iconRes: Int,
    enabled: Boolean = false,
    onClick: () -> Unit
) {
    // The padding comes after height in the chain, so the top padding is taken from inside the
    // fixed height and leaves less room for the icon and label.
    Column(
        modifier = Modifier
            .height(AppTheme.dimensions.reminderButtonHeight)
            .width(AppTheme.dimensions.reminderButtonWidth)
            .padding(top = AppTheme.dimensions.contentPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Because enabled defaults to false, callers that omit it pass false here. Only the icon
        // button receives onClick.
        iconButton(
            iconRes = iconRes,
            onClick = onClick,
            modifier = Modifier.size(AppTheme.dimensions.iconButtonSize),
            enabled = enabled
        )
        // The label is given labelStyle as a whole and also its size (through scaledSp) and weight
        // explicitly.
        apercuText(
            text = stringResource(id = StringIds.reminder_label),
            modifier = Modifier
                .padding(top = AppTheme.dimensions.labelTopPadding),
            textColor = AppTheme.colors.labelText,
            textSize = AppTheme.typography.labelStyle.fontSize.scaledSp(),
            fontWeight = AppTheme.typography.labelStyle.fontWeight,
            textStyle = AppTheme.typography.labelStyle
        )
    }
}
