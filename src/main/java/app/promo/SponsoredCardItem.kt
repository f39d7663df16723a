/*
 * Immutable list item holding a sponsored card's texts, icon URL, ad flag and link callback.
 */
package app.promo

import uimodel.UiItem

class SponsoredCardItem(
    val title: String,
    val subtitle: String,
    val description: String,
    val isAdvertisement: Boolean,
    val iconUrl: String,
    val linkText: String,
    val onLinkClicked: () -> Unit,
) : UiItem
