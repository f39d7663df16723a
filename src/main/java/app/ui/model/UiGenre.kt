/*
 * Genre UI model with a click handler; equality compares the onClick lambda by reference.
 */
package app.ui.model

data class UiGenre(
    val name: String = "",
    val slug: String = "",
    val onClick: () -> Unit = {}
) {
    companion object
}
