/*
 * Renders a centred, fixed-width disclaimer as one annotated string in which two underlined
 * segments carry string annotations holding web addresses. ClickableText reports the offset of the
 * tapped character. The click handler then looks up each tag's annotations at that offset and
 * opens any match through the platform UriHandler. The colour comes from the caller, while the
 * size, weight and font come from the theme's footer disclaimer style.
 */
package app.velbelor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme
import app.theme.appFontFamily

/**
 * Swedish gambling disclaimer. The stödlinjen.se and spelpaus.se parts are
 * underlined and open their sites when tapped; each link is found through the
 * string annotation tagged with its own name.
 */
@Composable
fun VelbelorDisclaimer(color: Color) {
    val t = AppTheme.dimensions
    val uriHandler = LocalUriHandler.current
    // Each link is pushed as an annotation, styled, then popped. The pop closes the annotation's
    // range, so only the characters appended in between are tappable and the separators stay plain
    // text.
    val disclaimerText = buildAnnotatedString {
        append("18+ | Regler och villkor gäller | ")
        pushStringAnnotation(tag = "stödlinjen.se", annotation = "https://stodlinjen.se/")
        withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
            // The trailing space falls inside the first link's range, so tapping that space also
            // opens the link.
            append("stödlinjen.se ")
        }
        pop()
        append(" | ")
        pushStringAnnotation(tag = "spelpaus.se", annotation = "https://spelpaus.se/")
        withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
            append("spelpaus.se")
        }
        pop()
        append(" | Spela ansvarsfullt | Odds kan ändras")
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = t.padding, bottom = t.bottomPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // wrapContentWidth before width lets the text take exactly t.disclaimerWidth and centres
        // it when the incoming constraints demand a wider minimum.
        ClickableText(
            text = disclaimerText,
            modifier = Modifier
                .padding(horizontal = t.padding)
                .wrapContentWidth()
                .width(t.disclaimerWidth),
            style = TextStyle(
                color = color,
                fontSize = AppTheme.typography.footerDisclaimer.fontSize,
                fontWeight = AppTheme.typography.footerDisclaimer.fontWeight,
                fontFamily = appFontFamily,
                textAlign = TextAlign.Center,
            ),
            onClick = { offset ->
                disclaimerText.getStringAnnotations(tag = "stödlinjen.se", start = offset, end = offset)
                    .firstOrNull()?.let { annotatedString ->
                        uriHandler.openUri(annotatedString.item)
                    }
                disclaimerText.getStringAnnotations(tag = "spelpaus.se", start = offset, end = offset)
                    .firstOrNull()?.let { annotatedString ->
                        uriHandler.openUri(annotatedString.item)
                    }
            }
        )
    }
}
