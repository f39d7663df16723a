/*
 * Holds standings for display: shared headers, a stage list, an optional tournament.
 */
package app.ui.mapping

data class UiStandings(
    val tournament: Tournament?,
    val updatedAt: Int?,
    val headers: StandingsHeadersUi,
    val stages: List<StandingsStageUi>
)
