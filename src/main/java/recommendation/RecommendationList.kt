package recommendation

import ui.UiItem

/**
 * The start feed's recommendation row: its items, shown in a horizontal list.
 */
data class RecommendationList(val items: List<RecommendationItem>) : UiItem
