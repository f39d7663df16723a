/*
 * Keyword model for the UI; every field has a default, so UiKeyword() is valid.
 */
package app.ui.mapping

data class UiKeyword(
    val id: Int? = null,
    val name: String = "",
    val slug: String = "",
    val type: String = ""
)
