package app.ui.mapping

import com.torlatra.app.core.api.models.StandingsGroup

/**
 * Converts every team in order, keeping the group name unchanged.
 */
fun StandingsGroup.toUiStandingsGroup() : UiStandingsGroup {
    return UiStandingsGroup(
        name = this.name,
        teams = this.teams.map { it.toStandingsTeamUi() }
    )
}
