/*
 * Converts an API sport event into the event view used by sport pages: its tags, teams, odds and
 * optional Velbelor module. Every click or impression handler is made here by calling a factory
 * that the caller passes. A handler that must see new data therefore needs a fresh mapping. The
 * tags group holds a general tag plus the sport, tournament and occasion tags, each with its own
 * image set.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.OddsOption
import com.torlatra.app.core.api.models.SportEvent
import com.torlatra.app.core.api.models.VelbelorModule
import com.torlatra.app.core.api.models.VelbelorSportBetting
import com.torlatra.app.core.api.models.VelbelorSportFact

/**
 * All the handler factories are called while mapping, so each tag and odds entry gets a closure
 * bound to this event's values. The tournament and occasion handlers also receive sportSlug as
 * their third argument. The odds list and the odds inside the Velbelor module share one odds
 * handler. The Velbelor module is left null when the source has none.
 */
fun SportEvent.toSportEventUi(
    onSportFactClickFnc: (VelbelorSportFact) -> () -> Unit,
    onSportBettingOddsClickFnc: (OddsOption) -> () -> Unit,
    onSportBettingCTAClickFnc: (VelbelorSportBetting) -> () -> Unit,
    onVelbelorModuleImpressionFnc: (VelbelorModule) -> () -> Unit,
    onSportTagClickFnc: (String, String) -> () -> Unit,
    onGeneralTagClickFcn: () -> () -> Unit,
    onTournamentTagClickFnc: (String, String, String) -> () -> Unit,
    onOccasionTagClickFnc: (String, String, String) -> () -> Unit
): UiSportEvent {
    // Factories are called in field order while the model is built. For example, the tournament
    // tag gets onTournamentTagClickFnc(tournament, tournamentSlug, sportSlug). Missing teams and
    // missing tournament or occasion images stay null, while the sport image is converted
    // directly.
    return UiSportEvent(
        sportEventId = this.sportEventId,
        tags = UiTags(
            onGeneralTagClick = onGeneralTagClickFcn(),
            sportTag = UiSportTag(this.sport, this.sportSlug, this.sportImage.toImageSet(), onSportTagClickFnc(this.sport, this.sportSlug)),
            tournamentTag = UiTournamentTag(this.tournament, this.tournamentSlug, this.tournamentImage?.toImageSet(), onTournamentTagClickFnc (this.tournament, this.tournamentSlug, this.sportSlug)),
            occasionTag = UiOccasionTag(this.occasion, this.occasionSlug, this.occasionImage?.toImageSet(), onOccasionTagClickFnc(this.occasion, this.occasionSlug, this.sportSlug)),
        ),
        eventTime = this.eventTime,
        gameRealTime = this.gameRealTime,
        isLiveScoreAvailable = this.isLiveScoreAvailable,
        team1 = this.team1?.toUiSportTeam(),
        team2 = team2?.toUiSportTeam(),
        odds = odds.map { it.toOddsUi(onSportBettingOddsClickFnc) },
        velbelorModule = this.velbelorModule?.toUiVelbelorModule(onSportFactClickFnc, onSportBettingOddsClickFnc, onSportBettingCTAClickFnc, onVelbelorModuleImpressionFnc)
    )
}
