/*
 * Converts a standings group to its UI form, mapping each team in the group's order. An empty team
 * list gives an empty group.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.StandingsGroup
import com.torlatra.app.core.api.models.StandingsTeam

fun StandingsGroup.toUiStandingsGroup() : UiStandingsGroup {
    return UiStandingsGroup(
        name = this.name,
        teams = this.teams.map { it.toStandingsTeamUi() }
    )
}

/**
 * Copies the team's columns as they are; only the outcome is converted.
 */
fun StandingsTeam.toStandingsTeamUi() = StandingsTeamUi(
    name = name,
    rank = rank,
    played = played,
    win = win,
    draw = draw,
    loss = loss,
    `for` = `for`,
    against = against,
    diff = diff,
    score = score,
    outcome = outcome?.toUiStandingsOutcome(),
    isMarked = isMarked,
)
