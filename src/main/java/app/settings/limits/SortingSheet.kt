package app.settings.limits

import com.torlatra.app.Constants
import com.torlatra.app.LayoutIds

class SortingSheet : SelectionSheets<Constants.SortOption>() {
    /**
     * Caps the selectable items at the value held in LayoutIds.sortingSheet.
     */
    override fun getMaxItems(): Int = LayoutIds.sortingSheet
}
