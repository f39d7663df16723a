/*
 * UI state for a sport module: card and button colours, a button label with an optional link, an
 * optional sponsor, and event cards.
 */
package app.ui.mapping

import app.ui.model.UiSponsor
import app.ui.model.UiUniversalLinkFormat

data class UiModuleSportV1(
    val cardBackgroundColor: UiColorSet,
    val cardBorderColor: UiColorSet,
    val cardItemTextColor: UiColorSet,
    val buttonLabel: String,
    val buttonCta: UiUniversalLinkFormat?,
    val buttonTextColor: UiColorSet,
    val sponsor: UiSponsor?,
    val events: List<ModuleSportCard2>
)
