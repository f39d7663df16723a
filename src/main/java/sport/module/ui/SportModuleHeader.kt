/*
 * Draws the header of a sport module: a full-width clickable row whose content is a column holding
 * the logo, title, title icon and options button, with a sponsor block below only when the module
 * content has a sponsor. The title text and the title icon share one colour taken from the
 * module's light text colour. A tap anywhere on the header calls the module's title callback,
 * while the options button calls its own options callback.
 */
package sport.module.ui

import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.apercu.PlainApercuText
import coil.compose.AsyncImage
import com.torlatra.app.R
import com.torlatra.app.core.ui.models.UiSportModule

/**
 * Only forwards the tap to the module's own title callback, so the header holds no click logic of
 * its own.
 */
private fun handleTitleClick(uiSportModule: UiSportModule) = uiSportModule.onTitleClick()

@Composable
fun SportModuleHeader(uiSportModule: UiSportModule) {
    // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so a malformed
    // light colour fails the whole header.
    val sport = uiSportModule
    // Module colour, used for the title text and the title icon tint
    val color = androidx.compose.ui.graphics.Color(Color.parseColor(sport.content.cardItemTextColor.light))
    // Used by the title text only.
    val modifier = Modifier.wrapContentWidth()
    // clickable comes before padding, so the padded margin also counts as part of the tap area.
    Row(
        modifier = Modifier
            .clickable {
                handleTitleClick(sport)
            }
            .padding(
                start = AppTheme.dimensions.spacing,
                top = AppTheme.dimensions.spacing,
                end = AppTheme.dimensions.spacing,
                bottom = AppTheme.dimensions.spacing
            )
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // Stacks the logo row above the optional sponsor.
        Column(modifier = Modifier.wrapContentWidth()) {
            // Row with logo, title and options
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Logo
                AsyncImage(
                    model = sport.logos.light?.url,
                    contentDescription = null,
                    modifier = Modifier.size(26.dp)
                )
                // Keeps the same gap between the logo and the title as the outer padding.
                Spacer(Modifier.width(AppTheme.dimensions.spacing))
                // Title
                PlainApercuText(
                    text = sport.title, modifier = modifier,
                    color = color,
                    style = AppTheme.typography.title
                )
                // Tinted with the title colour so the icon matches the text.
                Image(
                    painter = painterResource(R.drawable.ic_module_title),
                    contentDescription = null,
                    contentScale = ContentScale.Inside,
                    colorFilter = ColorFilter.tint(color)
                )

                // Takes the width left over after the fixed children, pushing the options button
                // to the row's end.
                Spacer(modifier = Modifier.weight(1f))

                // Options button
                ShowOptionsButtonComposable(action = sport.onOptionsClick)
            }

            // Sponsor if present
            sport.content.sponsor?.let { sponsorId ->
                SponsorComposable(sponsorId)
            }
        }
    }
}
