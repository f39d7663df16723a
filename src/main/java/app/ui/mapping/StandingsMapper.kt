package app.ui.mapping

import com.torlatra.app.core.api.models.Standings

/**
 * Maps [Standings] to [UiStandings].
 */
fun Standings.toStandingsUi(): UiStandings = UiStandings(
    tournament = this.tournament?.toSportTournamentUi(),
    updatedAt = this.updatedAt,
    headers = this.headers.toStandingsHeaders(),
    stages = this.stages.map { it.toUiStandings() }
)
