package app.ui.mapping

/**
 * A named standings group with its teams in list order, compared by value.
 */
data class UiStandingsGroup(
    val name: String,
    val teams: List<StandingsTeam2>
)
