/*
 * Bundles sport, tournament and occasion tags; the general tag click defaults to a no-op.
 */
package app.ui.mapping

data class UiTags(
    val onGeneralTagClick: () -> Unit = {},
    val sportTag: UiSportTag = UiSportTag(),
    val tournamentTag: UiTournamentTag = UiTournamentTag(),
    val occasionTag: UiOccasionTag = UiOccasionTag(),
)
