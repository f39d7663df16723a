package app.ui.mapping

/**
 * Every colour defaults to ColorUi(), so no field of this class is ever null.
 */
data class UiExpertFactsColors(
    val expertFactsBackgroundColor: ColorUi = ColorUi(),
    val expertFactsBorderColor: ColorUi = ColorUi(),
    val expertFactsTextColor: ColorUi = ColorUi()
)
