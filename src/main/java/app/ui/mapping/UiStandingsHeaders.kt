package app.ui.mapping

/**
 * Name and rank are always present, while the other columns are nullable and may be missing.
 */
data class UiStandingsHeaders(
    val name: Abbreviation,
    val rank: Abbreviation,
    val played: Abbreviation?,
    val win: Abbreviation?,
    val draw: Abbreviation?,
    val loss: Abbreviation?,
    val `for`: Abbreviation?,
    val against: Abbreviation?,
    val diff: Abbreviation?,
    val score: Abbreviation?,
    val final: Abbreviation? = null,
)

// The name that the mappers and screens use for UiStandingsHeaders
typealias StandingsHeaders2 = UiStandingsHeaders

// The name that UiStandings uses for UiStandingsHeaders
typealias StandingsHeadersUi = UiStandingsHeaders
