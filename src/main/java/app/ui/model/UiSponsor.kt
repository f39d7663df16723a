/*
 * Sponsor branding with optional text colour and link, plus impression tracking links and click
 * and impression callbacks.
 */
package app.ui.model

import app.ui.mapping.UiColorSet

data class UiSponsor(
    val text: String,
    val textColor: UiColorSet?,
    val logos: UiLogos,

    val cta: UiUniversalLinkFormat?,
    val impTrackingLinks: List<String>,

    val onClick: () -> Unit,
    val onImpression: () -> Unit
) {
    companion object
}
