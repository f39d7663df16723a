package app.ui.mapping

/**
 * Defaults allow an empty facts block; onClick receives a String argument.
 */
data class UiVelbelorTalnoFen(
    val title: String = "",
    val facts: List<VelbelorSportFact2> = emptyList(),
    val onClick: (String) -> Unit = {}
)
