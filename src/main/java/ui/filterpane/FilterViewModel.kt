package ui.filterpane

/**
 * The filter pane's view model under the name its factory uses.
 */
typealias FilterViewModel = FilterPaneViewModel
