package app.theme

import i4.h_2
import i4.w_2

val sizeHero = h_2.t(375f)
val sizeSplash = h_2.t(246f)
val sizeSidebar = h_2.t(88f)
val widthExpanded = h_2.t(290f)
val widthWide = h_2.t(192f)
val widthRegular = h_2.t(180f)
val widthNarrow = h_2.t(128f)
val widthCompact = h_2.t(120f)
val sizeDialog = h_2.t(279f)
val sizeModal = h_2.t(243f)
val sizeSheet = h_2.t(129f)
val sizePoster = h_2.t(104f)
val sizePanel = h_2.t(113f)
val sizeCard = h_2.t(212f)
val sizeGlyph = h_2.t(23f)
val sizeChip = h_2.t(16f)
val sizeTile = h_2.t(64f)
val sizeBadge = h_2.t(4f)
val sizeSwatch = h_2.t(50f)
val sizeAvatar = h_2.t(48f)
val sizeDrawer = h_2.t(42f)
val sizeMenu = h_2.t(56f)
val sizeToolbar = h_2.t(30f)
val sizeHeader = h_2.t(58f)
val sizeFooter = h_2.t(56f)
val sizeList = h_2.t(40f)
val sizeCaption = h_2.t(22f)
val sizeOutline = h_2.t(25f)
val sizeIcon = h_2.t(8f)
val sizeFab = h_2.t(36f)
val sizeStrip = h_2.t(8f)
val sizeThumb = h_2.t(63f)
val sizeDot = h_2.t(6f)

val heightLine = h_2.t(14f)
val heightSmall = h_2.t(15f)
val heightTight = h_2.t(13f)
val heightCompact = h_2.t(21f)
val heightMedium = h_2.t(26f)
/**
 * heightLarge (24f) is smaller than heightMedium (26f); the names do not give the order of these
 * values.
 */
val heightLarge = h_2.t(24f)
val heightCard = h_2.t(150f)
val heightTall = h_2.t(163f)
val heightToolbar = h_2.t(56f)
val heightRow = h_2.t(50f)
val heightButton = h_2.t(32f)
val heightBanner = h_2.t(30f)
val heightField = h_2.t(40f)

val spaceNone = h_2.t(0f)
val spaceHairline = h_2.t(2f)
val spaceXxs = h_2.t(4f)
val spaceXs = h_2.t(6f)
val spaceSm = h_2.t(10f)
/**
 * spaceSm (10f) is larger than spaceS (8f), so these names do not sort by size; compare the raw
 * numbers before substituting one for the other.
 */
val spaceS = h_2.t(8f)
val spaceMd = h_2.t(12f)
val spaceL = h_2.t(16f)
val spaceXl = h_2.t(24f)

val insetTight = h_2.t(15f)
val insetWide = h_2.t(30f)

val iconPadding = h_2.t(4f)
val iconSpacing = h_2.t(10f)

val gutterXs = h_2.t(6f)
val gutterS = h_2.t(8f)

val iconGap = h_2.t(8f)

private val iconInset = h_2.t(6f)

/**
 * The arguments are not ordered by name: durationMinimal is 10, durationBrief is 13 and
 * durationShort is 12.
 */
val durationShort = w_2.e(12)
val durationQuick = w_2.e(14)
val durationNormal = w_2.e(15)
val durationSlow = w_2.e(17)
/**
 * durationSlower and durationSlow share the same argument, 17, so switching between them changes
 * nothing.
 */
val durationSlower = w_2.e(17)
val durationSlowest = w_2.e(26)
val durationMedium = w_2.e(16)
val durationBrief = w_2.e(13)
val durationMinimal = w_2.e(10)
val durationBrisk = w_2.e(14)
