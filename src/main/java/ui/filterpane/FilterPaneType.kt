/*
 * Closed set of filter pane kinds: single option, multiple options, or start.
 */
package ui.filterpane

sealed class FilterPaneType {
    object SingleOption : FilterPaneType()
    object MultipleOptions : FilterPaneType()
    object Start : FilterPaneType()
}
