package app.theme

import androidx.compose.ui.unit.Dp

/**
 * Application-specific dimensions.
 * This centralizes all size, padding, and layout dimension values.
 */
data class AppDimensions(
    // Spacing
    val paddingNone: Dp = Dimens.spaceNone,
    val paddingDoubleExtraSmall: Dp = Dimens.spaceHairline,
    val paddingExtraSmall: Dp = Dimens.spaceXxs,
    val paddingSmall: Dp = Dimens.spaceXs,
    val paddingMedium: Dp = Dimens.spaceS,
    val paddingMediumLarge: Dp = Dimens.spaceSm,
    val paddingLarge: Dp = Dimens.spaceMd,
    val paddingExtraLarge: Dp = Dimens.spaceL,
    val paddingDoubleExtraLarge: Dp = Dimens.spaceXl,
    val axis: Dp = Dimens.gutterXs,
    val axisLarge: Dp = Dimens.gutterS,

    val toolbarPadding: Dp = Dimens.insetTight,
    val toolbarPaddingLarge: Dp = Dimens.insetWide,

    // Radius
    val radiusExtraSmall: Dp = Dimens.iconPadding,
    val radiusSmall: Dp = Dimens.iconInset,
    val radiusMedium: Dp = Dimens.iconGap,
    val radiusMediumLarge: Dp = Dimens.iconSpacing,

    // Program dimensions
    val programWidth: Dp = Dimens.widthNarrow,
    val programHeight: Dp = Dimens.widthWide,
    val programWidthSmall: Dp = Dimens.widthCompact,
    val programHeightSmall: Dp = Dimens.widthRegular,
    val horizontalProgramWidth: Dp = Dimens.widthExpanded,
    val horizontalProgramHeight: Dp = Dimens.heightTall,
    val imageSmallHeight: Dp = Dimens.heightTight,
    val imageSmallWidth: Dp = Dimens.heightSmall,
    val favoriteHeart: Dp = Dimens.heightCompact,
    val circleBackground: Dp = Dimens.heightMedium,
    val imageSmall: Dp = Dimens.heightLine,
    val logoExtraSmall: Dp = Dimens.heightLarge,
    val logoSmall: Dp = Dimens.heightButton,
    val logoMedium: Dp = Dimens.heightField,
    val logoLarge: Dp = Dimens.heightRow,
    val headshotSmallSize: Dp = Dimens.heightToolbar,
    val headshotSize: Dp = Dimens.heightCard,
    val roundedCornerExtraSmall: Dp = Dimens.sizeBadge,
    val roundedCornerMedium: Dp = Dimens.sizeIcon,
    val roundedCornerLarge: Dp = Dimens.heightBanner,
    val sponsorbarHeight: Dp = Dimens.sizeAvatar,
    val imageEpisodeHeight: Dp = Dimens.sizeThumb,
    val imageEpisodeWidth: Dp = Dimens.sizePoster,
    val chevronSize: Dp = Dimens.sizeChip,
    val searchImageSize: Dp = Dimens.sizeTile,
    val bottomMenuHeight: Dp = Dimens.sizeHeader,
    val toolbarHeight: Dp = Dimens.sizeFooter,
    val dalvoTixHeaderHeight: Dp = Dimens.sizeCard,
    val detailsHeader: Dp = Dimens.sizeHero,

    // App-specific sizes
    val jalreRioHeight: Dp = Dimens.sizeFab,
    val actionItemHeight: Dp = Dimens.sizeMenu,
    val actionItemWidth: Dp = Dimens.sizeList,
    val actionImageSize: Dp = Dimens.sizeCaption,
    val actionImageLargeSize: Dp = Dimens.sizeToolbar,
    val videoButtonSize: Dp = Dimens.sizeSidebar,
    val velbelorSportFactHeight: Dp = Dimens.sizePanel,
    val velbelorSportFactWidth: Dp = Dimens.sizeDialog,
    val velbelorSportFactRadius: Dp = Dimens.sizeStrip,
    val velbelorBetCardHeight: Dp = Dimens.sizeDrawer,
    val velbelorCTAButtonPadding: Dp = Dimens.sizeOutline,
    val velbelorLogoHeight: Dp = Dimens.sizeGlyph,
    val velbelorLogoWidth: Dp = Dimens.sizeSwatch,
    val carouselItemWidth: Dp = Dimens.sizeModal,
    val carouselItemImageHeight: Dp = Dimens.sizeSheet,
    val horizontalSportArticleHeight: Dp = Dimens.sizeSplash
)
