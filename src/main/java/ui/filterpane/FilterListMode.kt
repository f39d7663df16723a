/*
 * Closed set of filter list states: absent, three grouping kinds, or failed.
 */
package ui.filterpane

sealed class FilterListMode {
    object Absent : FilterListMode()
    object SportGroups : FilterListMode()
    object GenreGroups : FilterListMode()
    object Countries : FilterListMode()
    object Failed : FilterListMode()
}
