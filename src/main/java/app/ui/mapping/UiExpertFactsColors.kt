package app.ui.mapping

/**
 * Every colour defaults to UiColorSet(), so no field of this class is ever null.
 */
data class UiExpertFactsColors(
    val expertFactsBackgroundColor: UiColorSet = UiColorSet(),
    val expertFactsBorderColor: UiColorSet = UiColorSet(),
    val expertFactsTextColor: UiColorSet = UiColorSet()
)
