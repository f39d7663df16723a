package ui

/**
 * An item that a list UI shows: program cards, carousel items, module and ad rows.
 */
interface UiItem
