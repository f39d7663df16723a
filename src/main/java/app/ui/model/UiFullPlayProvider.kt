/*
 * Holds a play provider for the provider detail list: its logos, its site url, and the buy link
 * and label for each platform.
 */
package app.ui.model

import app.ui.UiItem

/**
 * Buy links and texts are per platform and nullable; onClick takes part in equals, breaking
 * equality between copies.
 */
data class UiFullPlayProvider(
    val id: Int,
    val name: String,
    val slug: String,
    val logo: UiImage,
    val logos: UiLogos,
    val url: String?,
    val androidBuyLink: String?,
    val androidBuyText: String?,
    val iosBuyLink: String?,
    val iosBuyText: String?,
    val webBuyLink: String?,
    val webBuyText: String?,
    val onClick: () -> Unit
) : UiItem {
    /**
     * Empty; it gives extension functions a companion to attach to.
     */
    companion object
}
