/*
 * Draws a bottom navigation bar with a divider above it and one item per MainMenuItem. Selection
 * follows the caller's selectedId only. A tap just reports the item's id through onItemClick, so
 * the caller must pass back a new selectedId for the highlight to move.
 */
package app.mainmenu

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.extensions.scaledSp
import app.theme.AppTheme
import app.theme.SurfacePalette
import app.theme.appFontFamily
import app.ui.apercu.dividerComposable

@Composable
fun BottomNavigationComposable(
    items: List<MainMenuItem>,
    selectedId: Int,
    onItemClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    Column {
        // Column stacks the divider first, so it sits above the bar.
        dividerComposable(color = Color(SurfacePalette.surfaceSlot16))
        // The bar's height comes from the theme dimensions. The caller's modifier is never applied
        // to the Column or the bar.
        BottomNavigation(
            modifier = Modifier.height(AppTheme.dimensions.bottomNavigationHeight),
            backgroundColor = AppTheme.colors.navigation.background
        ) {
            // Every item whose id equals selectedId is selected, so duplicate ids highlight
            // together, and a selectedId that matches no item leaves nothing selected.
            items.forEach { item ->
                val selected = item.id == selectedId

                // The caller's modifier is applied only to the item with id 3
                val customModifier = if (item.id == 3) modifier else Modifier

                // The label gets spacing on top only, and the explicit scaled fontSize given to
                // Text overrides the fontSize inside the navigationLabel style.
                BottomNavigationItem(
                    modifier = customModifier,
                    selected = selected,
                    onClick = { onItemClick(item.id) },
                    icon = {
                        if (item.id == selectedId) {
                            // With selectedId 2, for example, the item with id 2 shows
                            // selectedIconResId and every other item shows deselectedIconResId;
                            // both use the name string as content description.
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
                            modifier = Modifier.padding(top = AppTheme.dimensions.labelSpacing),
                            fontSize = AppTheme.typography.navigationLabel.fontSize.scaledSp(),
                            fontFamily = appFontFamily,
                            textAlign = TextAlign.Center,
                            style = AppTheme.typography.navigationLabel
                        )
                    }
                )
            }
        }
    }
}
