/*
 * Groups recommended sport event cards under an optional header and sponsor, with one click
 * callback.
 */
package app.ui.mapping

import app.ui.model.UiLogos
import app.ui.model.UiUniversalLinkFormat

data class UiRecommendedSportEvents(
    val header: String?,
    val sponsorLogo: UiLogos?,
    val sponsorHref: UiUniversalLinkFormat?,
    val sponsorUrl: String?,
    val sportEvents: List<UiSlimSportCard>,
    val onClick: () -> Unit
)
