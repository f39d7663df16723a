/*
 * Wraps ApercuButtonWithImageComposable in the sport palette. The background is always sport
 * primary, while isSecondary swaps the text color and removes the outline. The text, icon, enabled
 * flag and modifier pass through unchanged.
 */
package app.ui.bricks

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import app.theme.AppTheme
import app.ui.apercu.ApercuButtonWithImageComposable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun sportButtonWithImage(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    isSecondary: Boolean = false,
    @DrawableRes icon: Int,
) {
    val containerColor = AppTheme.colors.sport().primary()

    val textColor = if (isSecondary) AppTheme.colors.sport().secondaryText() else AppTheme.colors.sport().primaryText()

    // Secondary buttons pass a null border, so only primary buttons get the 1 dp sport outline.
    val border = if (isSecondary)
        null
    else
        BorderStroke(1.dp, AppTheme.colors.sport().outline())

    ApercuButtonWithImageComposable(
        text = text,
        backgroundColor = containerColor,
        onClick = onClick,
        textColor = textColor,
        border = border,
        modifier = modifier,
        iconRes = icon,
        enabled = enabled,
    )

}
