/*
 * Builds a feed's sport listing module from its API form, mapping the colours, the placeholder,
 * the optional button link and sponsor, and every event card. The caller supplies click and
 * impression factories, and they are applied while mapping. The resulting model therefore carries
 * ready handlers and must be rebuilt when they need new data.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.ModuleSportListingV1
import com.torlatra.app.core.api.models.OddsOption
import com.torlatra.app.core.api.models.Sponsor
import com.torlatra.app.core.api.models.SportCard

/**
 * Each factory parameter returns a handler bound to one sponsor, event or odds option, while
 * onImpressionFnc and onButtonClickFnc are passed through unchanged for the whole module.
 */
fun ModuleSportListingV1.toUiSportListing(
    oddsProviderName: String,
    onSponsorClickFnc: (Sponsor) -> (() -> Unit),
    onSponsorImpressionFnc: (Sponsor) -> (() -> Unit),
    onEventClickFnc: (SportCard) -> (() -> Unit),
    onOddsOptionClickFnc: (OddsOption) -> (() -> Unit),
    onImpressionFnc: () -> Unit,
    onButtonClickFnc: () -> Unit,
): SportListingModule2 {
    return SportListingModule2(
        placeholder = placeholder.toPlaceholder(),
        headerBackgroundColor = headerBackgroundColor.toColorSet(),
        headerTextColor = headerTextColor.toColorSet(),
        buttonLabel = buttonLabel,
        buttonCta = buttonCta?.map(),
        buttonTextColor = buttonTextColor.toColorSet(),
        sponsor = sponsor?.let {
            // Without a sponsor the module gets none, and neither sponsor factory is called.
            it.toUiSponsor(
                onSponsorClickFnc,
                onSponsorImpressionFnc
            )
        },
        events = events.map {
            // Events keep their API order, and all of them share the odds provider name and the
            // same factories.
            it.toSportCard(
                oddsProviderName = oddsProviderName,
                onClickFnc = onEventClickFnc,
                onOddsOptionClickFnc = onOddsOptionClickFnc
            )
        },
        onImpression = onImpressionFnc,
        onButtonClick = onButtonClickFnc
    )
}
