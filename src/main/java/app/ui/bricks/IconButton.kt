/*
 * Wraps Material IconButton around an icon loaded from a drawable resource id.
 */
package app.ui.bricks

import androidx.annotation.DrawableRes
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/**
 * A drawable icon that calls onClick when tapped, and ignores taps while not enabled.
 */
@Composable
fun iconButton(
    @DrawableRes iconRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    IconButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        // contentDescription is null, so accessibility services treat the icon as decorative and
        // announce no label for it.
        Icon(painter = painterResource(id = iconRes), contentDescription = null)
    }
}
