package app.ui.mapping

/**
 * Every field defaults to empty, so UiOdds() builds a placeholder with no options.
 */
data class UiOdds(
    val provider: String = "",
    val externalId: String = "",
    val url: String = "",
    val options: List<UiOddsOption> = emptyList()
)

// The name that the mappers and screens use for UiOdds
typealias Odds2 = UiOdds

// The name that the mappers use for UiOdds
typealias OddsUi = UiOdds
