/*
 * Names the app's dimension ids under one class so code need not use R directly. Each field is a
 * static int copied from R.dimen, and the size itself comes from the resource files, read through
 * calls such as getDimensionPixelSize. Upper-case, camelCase and snake_case names are mixed, and
 * several pairs of fields read the same entry, so the R name, not the field name, identifies a
 * dimension.
 */
package com.torlatra.app;

/**
 * The dimension resource ids that the code names through Dimens; each is the entry that aapt
 * generates from src/main/res.
 */
public final class Dimens {
    /**
     * Dimension ids are ints, not pixels; the resource qualifiers decide the value read on each
     * device.
     */
    public static final int AD_TOP_BANNER_HEIGHT = R.dimen.ad_top_banner_height;
    public static final int BOTTOM_BAR_HEIGHT = R.dimen.bottom_bar_height;
    public static final int BOTTOM_BAR_OFFSET = R.dimen.bottom_bar_offset;
    public static final int BOTTOM_MARGIN = R.dimen.bottom_margin;
    public static final int PADDING = R.dimen.padding;
    public static final int PLAY_PROVIDER_ICON_SIZE = R.dimen.play_provider_icon_size;
    public static final int PROVIDER_IMAGE_SIZE = R.dimen.provider_image_size;
    public static final int SNACKBAR_MARGIN = R.dimen.snackbar_margin;
    public static final int TOP_MARGIN = R.dimen.top_margin;
    public static final int bottomSheetWidth = R.dimen.bottom_sheet_width;
    public static final int broadcastItemMarginBottom = R.dimen.broadcast_item_margin_bottom;
    public static final int channelLogoSize = R.dimen.channel_logo_size;
    public static final int chipLetterSpacing = R.dimen.chip_letter_spacing;
    public static final int chipPaddingEnd = R.dimen.chip_padding_end;
    public static final int chipPaddingStart = R.dimen.chip_padding_start;
    public static final int chipTextSize = R.dimen.chip_text_size;
    public static final int data_management_divider_height = R.dimen.data_management_divider_height;
    public static final int data_management_spacer_width = R.dimen.data_management_spacer_width;
    public static final int data_management_toggle_padding = R.dimen.data_management_toggle_padding;
    public static final int dayChooserHeight = R.dimen.day_chooser_height;
    public static final int dayChooserWidth = R.dimen.day_chooser_width;
    /**
     * defaultImageHeight and defaultImageWidth are separate entries, so the image's ratio is set
     * by the two resource values together.
     */
    public static final int defaultImageHeight = R.dimen.default_image_height;
    public static final int defaultImageWidth = R.dimen.default_image_width;
    public static final int detailsImageHeight = R.dimen.details_image_height;
    public static final int detailsMargin = R.dimen.details_margin;
    public static final int dialogWidth = R.dimen.dialog_width;
    public static final int divider_height = R.dimen.divider_height;
    public static final int expandedTitleMargin = R.dimen.expanded_title_margin;
    public static final int filters_padding = R.dimen.filters_padding;
    public static final int gdpr_onboarding_button_top_margin = R.dimen.gdpr_onboarding_button_top_margin;
    public static final int headerIconHeight = R.dimen.header_icon_height;
    public static final int headerIconWidth = R.dimen.header_icon_width;
    public static final int itemSpacing = R.dimen.item_spacing;
    public static final int load_old_layout_height = R.dimen.load_old_layout_height;
    /**
     * Distinct from PLAY_PROVIDER_ICON_SIZE and PROVIDER_IMAGE_SIZE: each of the three reads its
     * own entry.
     */
    public static final int playProviderImageSize = R.dimen.play_provider_image_size;
    public static final int moduleIconSize = R.dimen.module_icon_size;
    public static final int moduleImageSize = R.dimen.module_image_size;
    public static final int moduleItemBottomMargin = R.dimen.module_item_bottom_margin;
    /**
     * Reads the same R entry as moduleImageSize, so the two fields always hold one id, and
     * changing the dimension changes both.
     */
    public static final int module_image_size = R.dimen.module_image_size;
    public static final int module_logo_size = R.dimen.module_logo_size;
    public static final int portraitImageHeight = R.dimen.portrait_image_height;
    public static final int portraitImageWidth = R.dimen.portrait_image_width;
    /**
     * Alias of portraitImageWidth: both read R.dimen.portrait_image_width, while
     * portraitImageHeight has no such twin.
     */
    public static final int portrait_image_width = R.dimen.portrait_image_width;
    public static final int programImageHeight = R.dimen.program_image_height;
    public static final int programImageWidth = R.dimen.program_image_width;
    /**
     * program_image_height and program_image_width repeat programImageHeight and
     * programImageWidth, each pair reading one R entry.
     */
    public static final int program_image_height = R.dimen.program_image_height;
    public static final int program_image_width = R.dimen.program_image_width;
    public static final int recommendationImageHeight = R.dimen.recommendation_image_height;
    public static final int recommendationImageWidth = R.dimen.recommendation_image_width;
    public static final int remindTextSize = R.dimen.remind_text_size;
    public static final int search_list_offset = R.dimen.search_list_offset;
    public static final int search_list_spacing = R.dimen.search_list_spacing;
    public static final int sectionPartnerTextSize = R.dimen.section_partner_text_size;
    public static final int section_header_height = R.dimen.section_header_height;
    public static final int section_header_top_margin = R.dimen.section_header_top_margin;
    public static final int slider_height = R.dimen.slider_height;
    public static final int slider_offset = R.dimen.slider_offset;
    public static final int snackbar_bottom_offset = R.dimen.snackbar_bottom_offset;
    public static final int spacing = R.dimen.spacing;
    /**
     * tabletSnackbarMargin and tablet_snackbar_offset are separate entries from SNACKBAR_MARGIN
     * and snackbar_bottom_offset, so changing one set leaves the other unchanged.
     */
    public static final int tabletSnackbarMargin = R.dimen.tablet_snackbar_margin;
    public static final int tablet_snackbar_offset = R.dimen.tablet_snackbar_offset;
    /**
     * toolbarHeight is a fixed dimension entry, unlike AttrIds.actionBarSize, which must be
     * resolved from the theme.
     */
    public static final int toolbarHeight = R.dimen.toolbar_height;

    /**
     * Private constructor: the class only carries constants.
     */
    private Dimens() {
    }
}
