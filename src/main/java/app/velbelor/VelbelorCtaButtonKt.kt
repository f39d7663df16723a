/*
 * Draws a full-width call-to-action button whose background, border and text colours each come
 * from the active or inactive set in UiCtaColors. Each colour is parsed from its value with
 * parseColorOrDefault. All sizes come from AppTheme.dimensions, so the button's height and insets
 * follow the theme.
 */
package app.velbelor

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.mapping.UiCtaColors
import app.extensions.parseColorOrDefault

/**
 * Full-width, single-line uppercase call-to-action button.
 *
 * [enabled] only switches between the active and inactive [colors]; the
 * button stays clickable either way.
 *
 * @param onClick callback fired when the button is tapped.
 */
@Composable
fun VelbelorCtaButton(
    text: String,
    colors: UiCtaColors,
    enabled: Boolean,
    onClick: () -> (Unit)
) {

    val t = AppTheme.dimensions
    val ctaActive = colors
    // Each of the three colours picks its active field when enabled is true and its inactive field
    // otherwise. Only the chosen value is parsed.
    val bgColor = if(enabled) ctaActive.ctaBackgroundColor.value.parseColorOrDefault() else  ctaActive.ctaInactiveBackgroundColor.value.parseColorOrDefault()
    val ctaBorder = BorderStroke(1.dp, if(enabled) ctaActive.ctaBorderColor.value.parseColorOrDefault() else ctaActive.ctaInactiveBorderColor.value.parseColorOrDefault())
    val txtColor = if(enabled) ctaActive.ctaTextColor.value.parseColorOrDefault() else  ctaActive.ctaInactiveTextColor.value.parseColorOrDefault()

    // Modifier order sets the size. The top padding sits outside the fixed height, so padding 16dp
    // with ctaHeight 48dp gives 64dp in all. The horizontal padding comes after fillMaxWidth and
    // before clickable, so the coloured, tappable area is inset by t.padding on each side.
    Surface(
        modifier = Modifier
            .padding(top = t.padding)
            .height(t.ctaHeight)
            .fillMaxWidth()
            .padding(horizontal = t.padding)
            .clickable { onClick() },
        shape = RoundedCornerShape(t.cornerRadius),
        color = bgColor,
        border = ctaBorder
    ) {
        // The box fills the surface so the label is centred over the whole button area.
        Box(
            Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // softWrap = false with maxLines = 1 keeps the label on one line, and any overflow
            // ends in an ellipsis instead of wrapping.
            Text(
                text = text.uppercase(),
                modifier = Modifier.padding(horizontal = t.ctaTextPadding),
                color = txtColor,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = AppTheme.typography.cta
            )
        }
    }
}
