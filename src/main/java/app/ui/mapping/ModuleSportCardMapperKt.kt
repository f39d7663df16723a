/*
 * Builds the UI sport card from an API sport card: it copies the shared fields, converts the
 * landscape image and sport icons, and sets the detail-only fields to empty values.
 */
package app.ui.mapping

import app.ui.model.UiImage
import com.torlatra.app.core.api.models.ModuleSportCard

/**
 * onClickFnc is called once here with this card, and the function it returns becomes onClick, so
 * the card is bound at mapping time and the click later runs with no arguments.
 */
fun ModuleSportCard.toUiSportCard(onClickFnc: (ModuleSportCard) -> () -> Unit) =
    UiSportCard(
        id = id,
        title = title,
        subtitle = subtitle,
        landscapeImage = landscapeImage.toImageData(),
        sportIcons = sportIcons.toImageSet(),
        eventTime = eventTime,
        sport = sport,
        tournament = tournament,
        views = views,
        onClick = onClickFnc(this),
        // A start-feed sport card carries no more than the fields above
        sportEventId = null,
        description = "",
        portraitImage = UiImage(),
        sportGroup = "",
        scheduleDate = "",
        tournamentSlug = "",
        team1 = null,
        team2 = null,
        odds = null,
        broadcasts = emptyList(),
        playEpisodes = emptyList()
    )
