/*
 * Renders a Material Switch in sport colors: the thumb uses one color in both states, and only the
 * track color changes with checked.
 */
package app.ui.bricks

import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import androidx.compose.material.SwitchDefaults

@Composable
fun sportSwitch(
    checked: Boolean,
    onCheckedChange: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = SwitchDefaults.colors(
        checkedThumbColor = AppTheme.colors.sport().thumb(),
        checkedTrackColor = AppTheme.colors.sport().checkedTrack(),
        uncheckedThumbColor = AppTheme.colors.sport().thumb(),
        uncheckedTrackColor = AppTheme.colors.sport().uncheckedTrack()
    )
    // The new value from Switch is dropped, so the caller's argument-less callback must flip its
    // own checked state.
    Switch(
        checked = checked,
        onCheckedChange = { onCheckedChange() },
        modifier = modifier,
        colors = colors
    )
}
