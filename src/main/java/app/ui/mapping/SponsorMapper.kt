/*
 * Turns an API Sponsor into a UiSponsor: null impression-tracking links are dropped, the optional
 * call-to-action link is formatted, and click and impression handlers are bound to this sponsor.
 */
package app.ui.mapping

import app.ui.model.UiSponsor
import com.torlatra.app.core.api.models.Sponsor

fun Sponsor.toUiSponsor(
    onClickFnc: (sponsor: Sponsor) -> () -> Unit,
    onImpressionFnc: (sponsor: Sponsor) -> () -> Unit,
    ) = UiSponsor(
    text = text,
    textColor = textColor?.toColorSet(),
    logos = logos.toImageSet(),
    cta = cta?.let{
        UniversalLinkFormatMapper.map(it)
    },
    impTrackingLinks = impTrackingLinks.filterNotNull(),
    onClick = onClickFnc(this),
    onImpression = onImpressionFnc(this)
)
