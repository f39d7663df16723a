package app.ui.mapping

/** The text that a module shows in place of its content while it has none. */
data class UiPlaceholder(
    val text: String
)
