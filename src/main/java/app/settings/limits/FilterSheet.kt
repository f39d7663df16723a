package app.settings.limits

import com.torlatra.app.Constants
import com.torlatra.app.LayoutIds

/**
 * Inherits from SelectionSheets<T>.
 */
class FilterSheet : SelectionSheets<Constants.FilterOption>() {
    /**
     * Caps the selectable items at the value held in LayoutIds.filterSheet.
     */
    override fun getMaxItems(): Int = LayoutIds.filterSheet
}
