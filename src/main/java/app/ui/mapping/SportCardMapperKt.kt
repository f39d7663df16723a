/*
 * Turns an API sport card into the SportCard2 UI model by copying plain fields and converting
 * images, teams, broadcasts and episodes through their own mappers. The two factories run at
 * different times. onClickFnc is called once here with the card. onOddsOptionClickFnc is only
 * handed to toOddsUi for the chosen odds.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.OddsOption
import com.torlatra.app.core.api.models.SportCard

/**
 * Example: with odds from two providers and oddsProviderName naming the second, only that entry is
 * converted. Broadcasts and playEpisodes keep their source order.
 */
fun SportCard.toSportCard(
    oddsProviderName: String,
    onClickFnc: (SportCard) -> () -> Unit,
    onOddsOptionClickFnc: (OddsOption) -> () -> Unit
): SportCard2 {
    // Odds from only the first entry whose provider equals oddsProviderName are kept; with no
    // match, odds is null.
    val selectedOdds = odds
        .firstOrNull { it.provider == oddsProviderName }

    // Either team stays null when absent.
    return SportCard2(
        id = this.id,
        sportEventId = this.sportEventId,
        title = this.title,
        subtitle = this.subtitle,
        description = this.description,
        portraitImage = this.portraitImage.toImageData(),
        landscapeImage = this.landscapeImage.toImageData(),
        sportGroup = this.sportGroup,
        sport = this.sport,
        sportIcons = this.sportIcons.toImageSet(),
        eventTime = this.eventTime,
        scheduleDate = this.scheduleDate,
        tournament = this.tournament,
        tournamentSlug = this.tournamentSlug,
        team1 = this.team1?.toUiSportTeam(),
        team2 = this.team2?.toUiSportTeam(),
        odds = selectedOdds?.toOddsUi(onOddsOptionClickFnc),
        broadcasts = this.broadcasts.map { it.toSportBroadcastUi() },
        playEpisodes = this.playEpisodes.map { it.toSportPlayEpisodeUi() },
        views = this.views,
        onClick = onClickFnc(this),
    )
}
