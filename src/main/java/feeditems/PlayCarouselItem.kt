package feeditems

import ui.UiItem

/**
 * The start feed's play carousel as one row: the carousel's items, shown in a horizontal list.
 */
data class PlayCarouselItem(val items: List<UiItem>) : UiItem
