/*
 * Holds fixed layout measurements as density-independent Dp values and text sizes as sp values in
 * one singleton that UI code reads directly; a top-level value reuses one text size for
 * highlighted caption labels.
 */
package app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

/**
 * Kotlin initializes an object's members once, on first access, so every caller shares the same
 * values.
 */
object Dimens {
/**
 * Each Dp wraps a raw float in dp units, so Dp(375f) equals 375.dp.
 */
val sizeHero = Dp(375f)
val sizeSplash = Dp(246f)
val sizeSidebar = Dp(88f)
val widthExpanded = Dp(290f)
val widthWide = Dp(192f)
val widthRegular = Dp(180f)
val widthNarrow = Dp(128f)
val widthCompact = Dp(120f)
val sizeDialog = Dp(279f)
val sizeModal = Dp(243f)
val sizeSheet = Dp(129f)
val sizePoster = Dp(104f)
val sizePanel = Dp(113f)
val sizeCard = Dp(212f)
val sizeGlyph = Dp(23f)
val sizeChip = Dp(16f)
val sizeTile = Dp(64f)
val sizeBadge = Dp(4f)
val sizeSwatch = Dp(50f)
val sizeAvatar = Dp(48f)
val sizeDrawer = Dp(42f)
val sizeMenu = Dp(56f)
val sizeToolbar = Dp(30f)
val sizeHeader = Dp(58f)
val sizeFooter = Dp(56f)
val sizeList = Dp(40f)
val sizeCaption = Dp(22f)
val sizeOutline = Dp(25f)
val sizeIcon = Dp(8f)
val sizeFab = Dp(36f)
val sizeStrip = Dp(8f)
val sizeThumb = Dp(63f)
val sizeDot = Dp(6f)

val heightLine = Dp(14f)
val heightSmall = Dp(15f)
val heightTight = Dp(13f)
val heightCompact = Dp(21f)
val heightMedium = Dp(26f)
val heightLarge = Dp(24f)
val heightCard = Dp(150f)
val heightTall = Dp(163f)
val heightToolbar = Dp(56f)
val heightRow = Dp(50f)
val heightButton = Dp(32f)
val heightBanner = Dp(30f)
val heightField = Dp(40f)

val spaceNone = Dp(0f)
val spaceHairline = Dp(2f)
val spaceXxs = Dp(4f)
val spaceXs = Dp(6f)
val spaceSm = Dp(10f)
val spaceS = Dp(8f)
val spaceMd = Dp(12f)
val spaceL = Dp(16f)
val spaceXl = Dp(24f)

val insetTight = Dp(15f)
val insetWide = Dp(30f)

val iconPadding = Dp(4f)
val iconSpacing = Dp(10f)

val gutterXs = Dp(6f)
val gutterS = Dp(8f)

val iconGap = Dp(8f)

val iconInset = Dp(6f)

/**
 * Despite their names, these entries are sp text sizes (TextUnit), not time spans, and they scale
 * with the user's font-size setting.
 */
val durationShort = 12.sp
val durationQuick = 14.sp
val durationNormal = 15.sp
val durationSlow = 17.sp
val durationSlower = 17.sp
val durationSlowest = 26.sp
val durationMedium = 16.sp
val durationBrief = 13.sp
val durationMinimal = 10.sp
/**
 * highlightFontSize reads this value, so changing it also resizes highlighted caption labels.
 */
val durationBrisk = 14.sp
val fontSizeTitle = 20.sp
}

/** The size of a label picked out within a caption line (live, premiere): the caption's own size. */
val highlightFontSize = Dimens.durationBrisk
