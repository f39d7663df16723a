/*
 * Draws a side navigation rail with one item per MainMenuItem, followed on its right by a
 * full-height 1dp divider. Selection follows the caller's selectedId only. A tap reports the item
 * id through onItemClick, and the caller must feed back a new selectedId for the highlight to
 * change.
 */
package app.mainmenu

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.NavigationRail
import androidx.compose.material.NavigationRailItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.extensions.scaledSp
import app.theme.AppTheme
import app.theme.SurfacePalette
import app.theme.appFontFamily
import app.ui.apercu.dividerComposable

@Composable
fun RailNavigationComposable(
    items: List<MainMenuItem>,
    selectedId: Int,
    onItemClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    Row {
        // The rail wraps its content width, so its items set how wide it is; the caller's modifier
        // is not applied here.
        NavigationRail(
            modifier = Modifier.wrapContentWidth(),
            backgroundColor = AppTheme.colors.navigation.background
        ) {
            items.forEach { item ->
                val selectedContentColor = LocalContentColor.current
                // Items sharing selectedId as their id are all selected, and if none matches, the
                // rail shows no selection.
                val selected = item.id == selectedId

                // The caller's modifier is applied only to the item with id 3
                val customModifier = if (item.id == 3) modifier else Modifier
                // Unlike the bottom bar, the label gets labelSpacing padding on every side, and
                // the scaled fontSize takes precedence over the style's own size.
                NavigationRailItem(
                    modifier = customModifier,
                    selected = selected,
                    onClick = { onItemClick(item.id) },
                    icon = {
                        if (item.id == selectedId) {
                            // With selectedId 4, for example, only item 4 swaps in
                            // selectedIconResId; all others show deselectedIconResId.
                            Icon(
                                painter = painterResource(item.selectedIconResId),
                                contentDescription = stringResource(item.nameResId)
                            )
                        } else {
                            Icon(
                                painter = painterResource(item.deselectedIconResId),
                                contentDescription = stringResource(item.nameResId)
                            )
                        }
                    },
                    label = {
                        Text(
                            text = stringResource(item.nameResId),
                            modifier = Modifier.padding(AppTheme.dimensions.labelSpacing),
                            fontSize = AppTheme.typography.navigationLabel.fontSize.scaledSp(),
                            fontFamily = appFontFamily,
                            textAlign = TextAlign.Center,
                            style = AppTheme.typography.navigationLabel
                        )
                    },
                    selectedContentColor = selectedContentColor
                )
            }
        }
        // Coming after the rail in the Row, the divider draws along the rail's right edge.
        dividerComposable(
            modifier = Modifier
                .fillMaxHeight()
                .width(1.dp),
            color = Color(SurfacePalette.surfaceSlot16)
        )
    }
}
