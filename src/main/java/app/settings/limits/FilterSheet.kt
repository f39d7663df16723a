package app.settings.limits

import com.torlatra.app.Constants
import com.torlatra.app.LayoutIds
import com.torlatra.app.ui.widgets.bottomsheet.BaseBottomSheetDialog

/**
 * Inherits from BaseBottomSheetDialog<T>.
 */
class FilterSheet : BaseBottomSheetDialog<Constants.FilterOption>() {
    /**
     * The sheet's layout, LayoutIds.filterSheet.
     */
    override fun getLayoutResId(): Int = LayoutIds.filterSheet
}
