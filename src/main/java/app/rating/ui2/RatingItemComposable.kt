/*
 * Draws one flat, fixed-size 160x40dp rating button. A Surface with the given colour and optional
 * border holds a centred row of a 32dp icon, a gap and the count. With every default, it shows the
 * unselected like button with count 0 and a click that does nothing. The caller picks the colour,
 * border and icon for each state.
 */
package app.rating.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import com.torlatra.app.DrawableIds

@Composable
fun RatingItemComposable(
    color: Color = AppTheme.colors.brand.background,
    border: BorderStroke? = BorderStroke(1.dp, AppTheme.colors.brand.border),
    iconRes: Int = DrawableIds.ic_like,
    count: Int = 0,
    onClick: () -> Unit = {}
) {
        // Zero elevation keeps the button flat, and a null border leaves it with no outline at
        // all.
        Surface(
            color = color,
            border = border,
            elevation = 0.dp,
            modifier = Modifier
                .width(160.dp)
                .height(40.dp)
        ) {

            // The click handler sits on a Row that fills the Surface, so a tap anywhere in the
            // 160x40dp area calls onClick once.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(onClick = onClick),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // The empty content description gives the icon no spoken label of its own.
                Image(painterResource(iconRes),
                    "",
                    Modifier.size(32.dp),
                    alignment = Alignment.Center)

                Spacer(modifier = Modifier.size(AppTheme.dimensions.iconSpacing))

                // The count is shown as plain digits with no grouping, so 1500 appears as "1500".
                plainApercuText(
                    text = count.toString(),
                    style = AppTheme.typography.caption,
                )
            }
        }
}
