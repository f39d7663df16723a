package ui

/**
 * An item of a list or feed that the adapters and composables show: each item model of the UI
 * is one. The other packages whose files name UiItem refer to this one.
 */
interface UiItem
