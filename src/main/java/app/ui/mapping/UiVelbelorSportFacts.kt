package app.ui.mapping

/**
 * Defaults allow an empty facts block; onClick receives the clicked fact's link url, null for a fact without one.
 */
data class UiVelbelorSportFacts(
    val title: String = "",
    val facts: List<VelbelorSportFact2> = emptyList(),
    val onClick: (String?) -> Unit = {}
)
