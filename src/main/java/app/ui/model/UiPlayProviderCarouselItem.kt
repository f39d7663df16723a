/*
 * Holds one play provider card of a carousel, with its logos, platform availability and click
 * handler.
 */
package app.ui.model

import app.ui.UiItem

/**
 * Availability is three independent flags; the click lambda takes part in equality and has no
 * default.
 */
data class UiPlayProviderCarouselItem(
    val id: Int,
    val name: String,
    val slug: String,
    val logo: UiImage,
    val logos: UiLogos,
    val availableOnAndroid: Boolean,
    val availableOnIos: Boolean,
    val availableOnMobile: Boolean,
    val onItemClick: () -> Unit
) : UiItem {
    /**
     * Empty; a target for companion extensions.
     */
    companion object
}
