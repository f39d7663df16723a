/*
 * Holds one sport listing module as the screen shows it: placeholder, header and button colours,
 * button label, an optional call-to-action and sponsor, the event cards, and the impression and
 * button callbacks.
 */
package app.ui.mapping

import app.ui.model.UiSponsor
import app.ui.model.UiUniversalLinkFormat

data class SportListingModule2(
    val placeholder: UiPlaceholder,
    val headerBackgroundColor: UiColorSet,
    val headerTextColor: UiColorSet,
    val buttonLabel: String,
    val buttonCta: UiUniversalLinkFormat?,
    val buttonTextColor: UiColorSet,
    val sponsor: UiSponsor?,
    val events: List<SportCard2>,
    val onImpression: () -> Unit,
    val onButtonClick: () -> Unit,
) {
    /**
     * Prints the fields under the name UiModuleWelleNiaV1 rather than the class name; a field
     * added to the class appears in the output only once it is added to this string.
     */
    override fun toString(): String =
        "UiModuleWelleNiaV1(placeholder=$placeholder, headerBackgroundColor=$headerBackgroundColor, " +
            "headerTextColor=$headerTextColor, buttonLabel=$buttonLabel, buttonCta=$buttonCta, " +
            "buttonTextColor=$buttonTextColor, sponsor=$sponsor, events=$events, " +
            "onImpression=$onImpression, onButtonClick=$onButtonClick)"
}
