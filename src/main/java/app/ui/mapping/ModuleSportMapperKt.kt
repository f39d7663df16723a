/*
 * Converts an API sport module into its UI model, running every color set through toColorSet and
 * binding the sponsor and event callbacks. Each callback parameter is a factory that takes the
 * sponsor or card and returns the handler. The sponsor factories go to toUiSponsor, and only when
 * a sponsor is present. Otherwise the sponsor stays null.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.ModuleSportCard
import com.torlatra.app.core.api.models.ModuleSportV1
import com.torlatra.app.core.api.models.Sponsor

fun ModuleSportV1.toModuleSport(
    onSponsorClickFnc: (Sponsor) -> () -> Unit,
    onSponsorImpressionFnc: (Sponsor) -> () -> Unit,
    onEventClickFnc: (ModuleSportCard) -> () -> Unit
): UiModuleSportV1 {
    // buttonCta is null when the API has none; events keep their source order, each bound
    // through onEventClickFnc.
    return UiModuleSportV1(
        cardBackgroundColor = cardBackgroundColor.toColorSet(),
        cardBorderColor = cardBorderColor.toColorSet(),
        cardItemTextColor = cardItemTextColor.toColorSet(),
        buttonLabel = buttonLabel,
        buttonCta = buttonCta?.let { UniversalLinkFormatMapper.map(it) },
        buttonTextColor = buttonTextColor.toColorSet(),
        sponsor = sponsor?.toUiSponsor(onSponsorClickFnc, onSponsorImpressionFnc),
        events = events.map { it.toUiSportCard(onEventClickFnc) }
    )
}
