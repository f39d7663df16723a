/*
 * Holds the display data and click action for a button that links out to an external partner.
 */
package app.ui.mapping

import app.ui.model.UiLogos
import app.ui.model.UiUniversalLinkFormat

data class UiExternalPartnerLinkButton(
    val name: String = "",
    val title: String = "",
    val subTitle: String?=null,
    val logos: UiLogos? = null,
    val cta: UiUniversalLinkFormat = UiUniversalLinkFormat(),
    val onClick: ()->Unit = {},
)
