package ui.filterpane

/**
 * Closed set of list states, so a when over it needs no else branch.
 */
sealed class FilterListMode {
    object Absent : FilterListMode()
    object Present : FilterListMode()
    object Pending : FilterListMode()
    object Failed : FilterListMode()
}
