package app.ui.mapping

/**
 * Only name, rank and isMarked are required; the other columns are nullable, so a table may show
 * just a name and its rank.
 */
data class UiStandingsTeam(
    val name: String,
    val rank: Int,
    val played: Int?,
    val win: Int?,
    val draw: Int?,
    val loss: Int?,
    val `for`: Int?,
    val against: Int?,
    val diff: Int?,
    val score: String?,
    val outcome: UiStandingsOutcome?,
    val isMarked: Boolean,
)

// The name that the mappers and screens use for UiStandingsTeam
typealias StandingsTeam2 = UiStandingsTeam

// The name that the mappers use for UiStandingsTeam
typealias StandingsTeamUi = UiStandingsTeam
