/*
 * Renders one sport fact as a fixed-size clickable card, with the fact text at the top and a
 * right-aligned uppercase label plus arrow icon pinned to the bottom. The caller supplies the
 * colors, while AppTheme supplies sizes, padding, corner radius and text styles. A tap anywhere on
 * the surface calls onClick.
 */
package sportfacts

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.apercu.ApercuText
import app.ui.mapping.UiSportFact as VelbelorSportFact
import com.torlatra.app.DrawableIds
import java.util.Locale

/**
 * VelbelorSportFact is an import alias of UiSportFact, and only its text and clickoutText are read
 * here.
 */
@Composable
fun VelbelorSportFactItem(
    sportFact: VelbelorSportFact,
    containerBackground: Color,
    outlineColor: Color,
    textColor: Color,
    labelColor: Color,
    onClick: () -> Unit,
) {
    // Height and width are both fixed, so the content has to fit inside. Depth comes from a 1dp
    // outline rather than elevation.
    Surface(
        modifier = Modifier
            .height(AppTheme.dimensions.sportFactItemHeight)
            .width(AppTheme.dimensions.sportFactItemWidth)
            .clickable { onClick() },
        shape = RoundedCornerShape(AppTheme.dimensions.sportFactItemCornerRadius),
        color = containerBackground,
        border = BorderStroke(1.dp, outlineColor),
        elevation = 0.dp,
    ) {
        Column(modifier = Modifier.padding(AppTheme.dimensions.sportFactItemPadding)) {
            // The text is capped at three lines and ends with an ellipsis, so a long fact cannot
            // push the label row out of the fixed-height card.
            ApercuText(
                text = sportFact.text,
                color = textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = AppTheme.typography.sportFactText,
            )
            // The weighted spacer fills the leftover vertical space, which keeps the label row at
            // the bottom even when the fact is one line long.
            Spacer(modifier = Modifier.weight(1f))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Uppercasing with Locale.ROOT gives the same result on every device locale.
                ApercuText(
                    text = sportFact.clickoutText.uppercase(Locale.ROOT),
                    color = labelColor,
                    style = AppTheme.typography.sportFactLabel,
                )
                // The arrow sits after the label at the right edge, sized by the theme.
                Image(
                    painter = painterResource(DrawableIds.ic_arrow),
                    contentDescription = "",
                    modifier = Modifier.size(AppTheme.dimensions.sportFactItemIconSize),
                    alignment = Alignment.Center,
                )
            }
        }
    }
}
