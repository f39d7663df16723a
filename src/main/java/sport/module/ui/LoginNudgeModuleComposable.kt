/*
 * Shows a fixed-height login prompt: a centred title, then body text in which one link phrase is
 * drawn in bold brand colour. The whole 146 dp block is one click target that calls onClick; the
 * highlighted phrase is only styled, not separately clickable.
 */
package sport.module.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.apercu.annotatedApercuText
import app.ui.apercu.plainApercuText
import app.theme.AppTheme
import com.torlatra.app.R

@Composable
fun LoginNudgeModuleComposable(onClick: () -> Unit) {
    val rHeight = 146.dp
    val modifier1 = Modifier
        .height(rHeight)
        .fillMaxWidth()
        .clickable(onClick = onClick)

    Column(
        modifier = modifier1,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val text = stringResource(R.string.login_nudge_title)
        val rPadding = 0.dp
        val rPadding1 = 0.dp
        val rPadding2 = 0.dp
        val rPadding3 = AppTheme.dimensions.titleBottomSpacing
        // Only the bottom side gets padding, taken from the theme's title spacing, to separate the
        // title from the body.
        val modifier8 = Modifier
            .padding(rPadding, rPadding1, rPadding2, rPadding3)
        val typography = AppTheme.typography
        plainApercuText(text, modifier8, style = typography.title())

        val text1 = stringResource(R.string.login_nudge_text)

        val text7 = stringResource(R.string.login_nudge_link)
        // The link string must appear verbatim inside the body text; indexOf gives the start of
        // its first occurrence.
        val index = text1.indexOf(text7)

        // Full text with the link part highlighted
        val s = buildAnnotatedString {
            append(text1)
            // The end offset is exclusive: a link starting at 10 with length 7 is styled over
            // characters 10 to 16.
            addStyle(
                SpanStyle(color = AppTheme.colors.brand.primary(), fontWeight = FontWeight.Bold),
                index,
                text7.length + index
            )
        }

        // Horizontal theme padding keeps the centred body text off the block's side edges.
        val modifierFinal = Modifier
            .padding(horizontal = AppTheme.dimensions.horizontalPadding())

        val typography1 = AppTheme.typography
        annotatedApercuText(s, modifierFinal, textAlign = TextAlign.Center, style = typography1.body())
    }
}
