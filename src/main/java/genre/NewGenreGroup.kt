/*
 * A list item with a mutable name and selection flag; slug is private.
 */
package genre

import ui.UiItem

data class NewGenreGroup(var name: String, private var slug: String, var isSelected: Boolean) : UiItem
