/*
 * Wraps Material Text so that every style reaching it has a font family filled in. Several entry
 * points with differently named parameters all funnel into plainApercuText. It collapses the alias
 * pairs with elvis chains for strings and styles and with firstColor for colours, then hands
 * apercuStyle's result to Text. A colour counts as given when it is not Color.Unspecified, and a
 * string or style counts as given when it is not null. AppDivider and ApercuButton follow the same
 * conventions for a 1 dp rule and a button label.
 */
package app.ui.apercu

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * The app's text in its house font (Apercu). The callers name the same settings in several ways
 * (style, textStyle, typography, fontStyleResource; color, textColor, fontColorResource; text,
 * texts; modifier, modif): each pair means the same thing, and the first one given wins. The
 * Apercu font files are not in res/font, so the text uses the default font family.
 */
@Composable
fun plainApercuText(
    text: String? = null,
    modifier: Modifier = Modifier,
    style: TextStyle? = null,
    color: Color = Color.Unspecified,
    fontWeight: FontWeight? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    textColor: Color = Color.Unspecified,
    textStyle: TextStyle? = null,
    typography: TextStyle? = null,
    fontStyleResource: TextStyle? = null,
    fontColorResource: Color = Color.Unspecified,
    modif: Modifier? = null,
    texts: String? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // The explicit color and fontSize passed to Text take precedence over the same fields of the
    // style, and Color.Unspecified lets the style's colour show. For example, color Unspecified,
    // textColor red and fontColorResource blue gives red. With both text and texts null, an empty
    // string is shown.
    Text(
        text = text ?: texts.orEmpty(),
        modifier = modif ?: modifier,
        color = firstColor(listOf(color, textColor, fontColorResource)),
        fontSize = fontSize,
        fontWeight = fontWeight,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        style = apercuStyle(style ?: textStyle ?: typography ?: fontStyleResource),
    )
}

/** [plainApercuText] for an annotated string. */
@Composable
fun annotatedApercuText(
    annotatedString: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle? = null,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // Unlike plainApercuText, color goes straight to Text with no alias list, and no fontSize or
    // fontWeight can be set here.
    Text(
        text = annotatedString,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        style = apercuStyle(style),
    )
}

/** The same text as [plainApercuText], under the names that other callers use. */
@Composable
fun ApercuText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle? = null,
    color: Color = Color.Unspecified,
    fontWeight: FontWeight? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) = plainApercuText(
    text = text, modifier = modifier, style = style, color = color, fontWeight = fontWeight,
    fontSize = fontSize, maxLines = maxLines, overflow = overflow,
)

/**
 * Shows title when text is null. lineSpacingExtra is written into the chosen style as lineHeight,
 * replacing the style's own lineHeight even when it is left Unspecified. Because that style is
 * passed as style, plainApercuText's other style aliases never apply, and color wins over
 * textColor.
 */
@Composable
fun PlainApercuText(
    text: String? = null,
    modifier: Modifier = Modifier,
    style: TextStyle? = null,
    textStyle: TextStyle? = null,
    color: Color = Color.Unspecified,
    textColor: Color = Color.Unspecified,
    fontWeight: FontWeight? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    title: String? = null,
    lineSpacingExtra: TextUnit = TextUnit.Unspecified,
) = plainApercuText(
    text = text ?: title, modifier = modifier,
    style = (style ?: textStyle ?: TextStyle.Default).copy(lineHeight = lineSpacingExtra),
    color = firstColor(listOf(color, textColor)), fontWeight = fontWeight, maxLines = maxLines, overflow = overflow,
)

/**
 * Behaves like ApercuText but also accepts textColor, merged before the call so that color wins,
 * and textAlign.
 */
@Composable
fun ApercuTextComposable(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle? = null,
    color: Color = Color.Unspecified,
    textColor: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) = plainApercuText(
    text = text, modifier = modifier, style = style, color = firstColor(listOf(color, textColor)),
    fontSize = fontSize, fontWeight = fontWeight, textAlign = textAlign, maxLines = maxLines,
    overflow = overflow,
)

/**
 * Maps textStyle, textColor and textSize onto style, color and fontSize. It sets no maxLines or
 * overflow, so the text gets unlimited lines and clipping.
 */
@Composable
fun apercuText(
    text: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle? = null,
    textColor: Color = Color.Unspecified,
    textSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
) = plainApercuText(
    text = text, modifier = modifier, style = textStyle, color = textColor, fontSize = textSize,
    fontWeight = fontWeight,
)

/** A thin horizontal rule between rows. */
@Composable
fun dividerComposable(modifier: Modifier = Modifier, color: Color = Color.Unspecified) =
    AppDivider(modifier, color)

/**
 * Same as dividerComposable under a capitalised name; both pass their arguments to AppDivider
 * unchanged.
 */
@Composable
fun DividerComposable(modifier: Modifier = Modifier, color: Color = Color.Unspecified) =
    AppDivider(modifier, color)

/**
 * Always spans the full width with a 1 dp line.
 */
@Composable
fun AppDivider(modifier: Modifier = Modifier, color: Color = Color.Unspecified) {
    // With no colour given, the color argument is left out so that Divider falls back to its own
    // default colour.
    if (color == Color.Unspecified) {
        Divider(modifier = modifier.fillMaxWidth(), thickness = 1.dp)
    } else {
        // With an explicit colour, the modifier also fixes the height to 1 dp.
        Divider(modifier = modifier.fillMaxWidth().height(1.dp), color = color, thickness = 1.dp)
    }
}

/** A text button in the house font. */
@Composable
fun ApercuButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String? = null,
    label: String? = null,
) {
    // The label goes through plainApercuText, so it gets the same font handling. text wins over
    // label, and when both are null the label is empty.
    Button(onClick = onClick, modifier = modifier) {
        plainApercuText(text = text ?: label.orEmpty())
    }
}

/**
 * Returns the first entry in list order that is not Color.Unspecified. For example, Unspecified,
 * Red, Blue gives Red. An empty list, or one of only Unspecified, gives Color.Unspecified.
 */
private fun firstColor(colors: List<Color>): Color =
    colors.firstOrNull { it != Color.Unspecified } ?: Color.Unspecified

/**
 * A null style becomes TextStyle.Default. A style without a font family gets FontFamily.Default,
 * and one that already names a family is returned unchanged.
 */
private fun apercuStyle(style: TextStyle?): TextStyle =
    (style ?: TextStyle.Default).let { if (it.fontFamily == null) it.copy(fontFamily = FontFamily.Default) else it }
