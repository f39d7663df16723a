package ui.filterpane

/**
 * Closed set of pane kinds, so a when over it needs no else branch.
 */
sealed class FilterPaneType {
    object Single : FilterPaneType()
    object Multiple : FilterPaneType()
    object NoneSelected : FilterPaneType()
}
