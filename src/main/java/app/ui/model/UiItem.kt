package app.ui.model

/** The list item of the UI, under the name that this package's files use. */
typealias UiItem = ui.UiItem
