/*
 * Exposes the generated R.styleable data that custom views use to read their XML attributes. Each
 * int[] lists the attribute ids of one declare-styleable, and each int beside it is an index into
 * that array, which is how TypedArray returns values after obtainStyledAttributes. A view passes
 * the array to obtainStyledAttributes and reads each value with the matching index. An index from
 * one group used with another group's array reads the wrong attribute.
 */
package com.torlatra.app;

/**
 * The styleable resource ids that the code names through StyleableIds; each is the entry that aapt
 * generates from src/main/res.
 */
public final class StyleableIds {
    public static final int[] DynamicChipsLayout = R.styleable.DynamicChipsLayout;
    /**
     * This is an index, not an attribute id: it gives the position of maxRows within the
     * DynamicChipsLayout array.
     */
    public static final int DynamicChipsLayout_maxRows = R.styleable.DynamicChipsLayout_maxRows;
    public static final int[] FilterSortWidget = R.styleable.FilterSortWidget;
    public static final int FilterSortWidget_showFilter = R.styleable.FilterSortWidget_showFilter;
    public static final int FilterSortWidget_showSort = R.styleable.FilterSortWidget_showSort;
    public static final int[] MaterialProgressBar = R.styleable.MaterialProgressBar;
    public static final int MaterialProgressBar_progressColor = R.styleable.MaterialProgressBar_progressColor;
    /**
     * ProviderView has seven indices below, each valid only with this array.
     */
    public static final int[] ProviderView = R.styleable.ProviderView;
    public static final int ProviderView_imageLeftMargin = R.styleable.ProviderView_imageLeftMargin;
    public static final int ProviderView_imageRightMargin = R.styleable.ProviderView_imageRightMargin;
    public static final int ProviderView_logoPadding = R.styleable.ProviderView_logoPadding;
    public static final int ProviderView_logoSize = R.styleable.ProviderView_logoSize;
    public static final int ProviderView_previewItemCount = R.styleable.ProviderView_previewItemCount;
    public static final int ProviderView_showBackground = R.styleable.ProviderView_showBackground;
    public static final int ProviderView_showBorder = R.styleable.ProviderView_showBorder;
    /**
     * TextViewPlus has nine indices, all meant for this array; none of them is valid with another
     * styleable.
     */
    public static final int[] TextViewPlus = R.styleable.TextViewPlus;
    public static final int TextViewPlus_customFont = R.styleable.TextViewPlus_customFont;
    public static final int TextViewPlus_drawableMaxHeight = R.styleable.TextViewPlus_drawableMaxHeight;
    public static final int TextViewPlus_drawableMaxWidth = R.styleable.TextViewPlus_drawableMaxWidth;
    public static final int TextViewPlus_fontType = R.styleable.TextViewPlus_fontType;
    public static final int TextViewPlus_fontWeight = R.styleable.TextViewPlus_fontWeight;
    public static final int TextViewPlus_gradientAngle = R.styleable.TextViewPlus_gradientAngle;
    public static final int TextViewPlus_gradientEndColor = R.styleable.TextViewPlus_gradientEndColor;
    public static final int TextViewPlus_gradientStartColor = R.styleable.TextViewPlus_gradientStartColor;
    public static final int TextViewPlus_htmlText = R.styleable.TextViewPlus_htmlText;
    public static final int[] ToggleFavoriteButton = R.styleable.ToggleFavoriteButton;
    public static final int ToggleFavoriteButton_heartBrokenDrawable = R.styleable.ToggleFavoriteButton_heartBrokenDrawable;
    public static final int ToggleFavoriteButton_heartDrawable = R.styleable.ToggleFavoriteButton_heartDrawable;
    public static final int ToggleFavoriteButton_iconPadding = R.styleable.ToggleFavoriteButton_iconPadding;
    public static final int ToggleFavoriteButton_text = R.styleable.ToggleFavoriteButton_text;
    public static final int[] TvProgressBar = R.styleable.TvProgressBar;
    public static final int TvProgressBar_endColor = R.styleable.TvProgressBar_endColor;
    public static final int TvProgressBar_startColor = R.styleable.TvProgressBar_startColor;
    /**
     * The lower-case styleables broadcastRemindButton and imageView keep the names of their
     * declare-styleable entries as R generates them.
     */
    public static final int[] broadcastRemindButton = R.styleable.broadcastRemindButton;
    /**
     * The field name drops the underscore of R.styleable.broadcastRemindButton_defaultColor, but
     * the value is still an index into broadcastRemindButton.
     */
    public static final int broadcastRemindButtonDefaultColor = R.styleable.broadcastRemindButton_defaultColor;
    public static final int[] imageView = R.styleable.imageView;
    public static final int imageView_clickable = R.styleable.imageView_clickable;
    public static final int imageView_progressView = R.styleable.imageView_progressView;

    /**
     * The private constructor means the class holds only constants.
     */
    private StyleableIds() {
    }
}
