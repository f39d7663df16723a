package app.ui.mapping

/**
 * Both variants default to empty strings, so a missing colour shows up as an empty value.
 */
data class UiColorSet(
    val light: String = "",
    val dark: String = ""
) {
    // The variant that the sport widgets draw with, under the names they read it by
    val value: String get() = light
    val hex: String get() = light
}
