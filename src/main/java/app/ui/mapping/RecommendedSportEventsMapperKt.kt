/*
 * Maps recommended sport events to their UI model, keeping the card order and handing the card
 * click factory to each card's mapper.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.RecommendedSportEvents
import com.torlatra.app.core.api.models.SlimSportCard

fun RecommendedSportEvents.toRecommendedSportEvents(
    onSportEventClickFnc: (SlimSportCard) -> () -> Unit,
    onClickFnc: (RecommendedSportEvents) -> () -> Unit
): UiRecommendedSportEvents {
    // A missing logos or cta leaves that sponsor field null. onClickFnc runs once here with the
    // whole object.
    return UiRecommendedSportEvents(
        header = header,
        sponsorLogo = logos?.toImageSet(),
        sponsorHref = cta?.let { UniversalLinkFormatMapper.map(it) },
        sponsorUrl = ctaText,
        sportEvents = sportEvents.map { it.toUiSlimSportCard(onSportEventClickFnc) },
        onClick = onClickFnc(this),
    )
}
