/*
 * Defines one immutable set of Compose text styles in two tiers. In the base tier, each style
 * pairs a font size read from Dimens with a weight. In the second tier, each role name that
 * screens use defaults to one of those base styles. A style can be read either as a property or
 * through a same-named function, and both give the same value.
 */
package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Kotlin default arguments may only refer to parameters declared earlier, so each role alias must
 * stay below the base style it copies. Calling AppTypography(fontTag = x) makes badgeLabel,
 * badgeRating, label, labelStyle, tag and tagStyle x as well, unless they are passed too. copy()
 * behaves differently: copy(fontTag = x) leaves every alias at its current value, because copy
 * fills unnamed parameters from the existing instance rather than from these defaults.
 */
data class AppTypography(
    val bigTitleBold: TextStyle = TextStyle(
        fontSize = Dimens.durationSlowest,
        fontWeight = FontWeight.Bold,
    ),
    val titleBold: TextStyle = TextStyle(
        fontSize = Dimens.fontSizeTitle,
        fontWeight = FontWeight.Bold,
    ),
    val title: TextStyle = TextStyle(
        fontSize = Dimens.fontSizeTitle,
        fontWeight = FontWeight.Normal,
    ),
    val titleMedium: TextStyle = TextStyle(
        fontSize = Dimens.fontSizeTitle,
        fontWeight = FontWeight.Medium,
    ),
    val fontBodyLargeBold: TextStyle = TextStyle(
        fontSize = Dimens.durationSlow,
        fontWeight = FontWeight.Bold,
    ),
    val fontBodyBold: TextStyle = TextStyle(
        fontSize = Dimens.durationMedium,
        fontWeight = FontWeight.Bold,
    ),
    val fontBody: TextStyle = TextStyle(
        fontSize = Dimens.durationMedium,
        fontWeight = FontWeight.Normal,
    ),
    val fontBodyMedium: TextStyle = TextStyle(
        fontSize = Dimens.durationMedium,
        fontWeight = FontWeight.Medium,
    ),
    val fontBodyMain: TextStyle = TextStyle(
        fontSize = Dimens.durationNormal,
        fontWeight = FontWeight.Normal,
    ),
    val fontBodyMainBold: TextStyle = TextStyle(
        fontSize = Dimens.durationNormal,
        fontWeight = FontWeight.Bold,
    ),
    val fontBodySmall: TextStyle = TextStyle(
        fontSize = Dimens.durationBrisk,
        fontWeight = FontWeight.Normal,
    ),
    val fontBodySmallBold: TextStyle = TextStyle(
        fontSize = Dimens.durationBrisk,
        fontWeight = FontWeight.Bold,
    ),
    val fontFilter: TextStyle = TextStyle(
        fontSize = Dimens.durationQuick,
        fontWeight = FontWeight.Bold,
    ),
    val fontAction: TextStyle = TextStyle(
        fontSize = Dimens.durationBrief,
        fontWeight = FontWeight.Bold,
    ),
    val fontActionNormal: TextStyle = TextStyle(
        fontSize = Dimens.durationBrief,
        fontWeight = FontWeight.Normal,
    ),
    val fontSportDescriptionMedium: TextStyle = TextStyle(
        fontSize = Dimens.durationShort,
        fontWeight = FontWeight.Medium,
    ),
    val fontSportDescriptionNormal: TextStyle = TextStyle(
        fontSize = Dimens.durationShort,
        fontWeight = FontWeight.Normal,
    ),
    val fontTag: TextStyle = TextStyle(
        fontSize = Dimens.durationMinimal,
        fontWeight = FontWeight.Bold,
    ),
    val fontTagNormal: TextStyle = TextStyle(
        fontSize = Dimens.durationMinimal,
        fontWeight = FontWeight.Normal,
    ),

    // The names that the screens read
    val badgeLabel: TextStyle = fontTag,
    val badgeRating: TextStyle = fontTag,
    val body: TextStyle = fontBody,
    val bodySmall: TextStyle = fontBodySmall,
    val bodyText: TextStyle = fontBody,
    val button: TextStyle = fontAction,
    val buttonLabel: TextStyle = fontAction,
    val caption: TextStyle = fontBodySmall,
    val channelName: TextStyle = fontBodyBold,
    val cta: TextStyle = fontAction,
    val emphasized: TextStyle = fontBodyBold,
    val favoriteLabel: TextStyle = fontBodySmall,
    val footerDisclaimer: TextStyle = fontBodySmall,
    val header: TextStyle = titleBold,
    val heading: TextStyle = titleBold,
    val heading6: TextStyle = titleMedium,
    val headline: TextStyle = titleBold,
    val info: TextStyle = fontBodySmall,
    val itemTime: TextStyle = fontBodySmall,
    val itemTitleStyle: TextStyle = fontBodyMain,
    val label: TextStyle = fontTag,
    val labelLarge: TextStyle = fontBodyBold,
    val labelSelected: TextStyle = fontBodySmallBold,
    val labelStyle: TextStyle = fontTag,
    val labelText: TextStyle = fontBodySmall,
    val message: TextStyle = fontBody,
    val navigationLabel: TextStyle = fontTagNormal,
    val regular: TextStyle = fontBody,
    val sectionTitle: TextStyle = titleBold,
    val sportFactLabel: TextStyle = fontSportDescriptionMedium,
    val sportFactText: TextStyle = fontSportDescriptionNormal,
    val subtitle: TextStyle = titleMedium,
    val tab: TextStyle = fontFilter,
    val tag: TextStyle = fontTag,
    val tagStyle: TextStyle = fontTag,
    val textStyle: TextStyle = fontBody,
    val titleStyle: TextStyle = title,
    val titleText: TextStyle = title,
    val toolbarTitle: TextStyle = titleMedium,
) {
    // Read as calls by some screens
    fun badgeLabel(): TextStyle = badgeLabel
    // These functions return the matching constructor property, so a screen that calls
    // badgeRating() and one that reads badgeRating get the same style, even after copy() has
    // replaced it.
    fun badgeRating(): TextStyle = badgeRating
    fun body(): TextStyle = body
    fun button(): TextStyle = button
    fun caption(): TextStyle = caption
    fun channelName(): TextStyle = channelName
    fun emphasized(): TextStyle = emphasized
    // heading defaults to titleBold, the same value as header, headline and sectionTitle, so
    // changing titleBold at construction changes all four together.
    fun heading(): TextStyle = heading
    fun itemTime(): TextStyle = itemTime
    // itemTitleStyle is the only role that defaults to fontBodyMain, so passing a different
    // fontBodyMain changes only this role.
    fun itemTitleStyle(): TextStyle = itemTitleStyle
    fun label(): TextStyle = label
    fun regular(): TextStyle = regular
    fun tag(): TextStyle = tag
    fun tagStyle(): TextStyle = tagStyle
    // This returns the base title style directly rather than an alias, and titleStyle and
    // titleText default to that same value.
    fun title(): TextStyle = title
    // toolbarTitle defaults to titleMedium, which it shares with heading6 and subtitle.
    fun toolbarTitle(): TextStyle = toolbarTitle
}
