/*
 * A titled group of programs; subtitle is private to the class.
 */
package programlists

import items.UiItem

data class ProgramList(
    val slug: String,
    val title: String,
    private val subtitle: String,
    val type: String,
    val programs: List<Program>
) : UiItem
