package app.ui.mapping

/**
 * One stage of a standings table: its name and its groups, in the source order.
 */
data class UiStandingsStage(
    val name: String,
    val groups: List<UiStandingsGroup>
)

// The name that the mappers and screens use for UiStandingsStage
typealias StandingsStageUi = UiStandingsStage
