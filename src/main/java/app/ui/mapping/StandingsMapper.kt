package app.ui.mapping

import com.torlatra.app.core.api.models.Standings

/**
 * Maps [Standings] to [StandingsUi].
 */
fun Standings.toStandingsUi(): StandingsUi = StandingsUi(
    tournament = this.tournament?.toSportTournamentUi(),
    updatedAt = this.updatedAt,
    headers = this.headers.toStandingsHeaders(),
    stages = this.stages.map { it.toUiStandings() }
)
