/*
 * Holds one genre choice for display, with its selection state and click action.
 */
package app.ui.mapping

data class UiGenreGroup(
    val name: String,
    val slug: String,
    val isSelected: Boolean,
    val onClick: () -> Unit,
)
