package app.ui.mapping

/**
 * Both variants default to empty strings, so a missing colour shows up as an empty value.
 */
data class UiColorSet(
    val light: String = "",
    val dark: String = ""
)
