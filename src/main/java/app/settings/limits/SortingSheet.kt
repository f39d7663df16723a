/*
 * A BaseBottomSheetDialog typed on Constants.SortOption whose only override supplies the sorting
 * layout id.
 */
package app.settings.limits

import com.torlatra.app.Constants
import com.torlatra.app.LayoutIds
import com.torlatra.app.ui.widgets.bottomsheet.BaseBottomSheetDialog

class SortingSheet : BaseBottomSheetDialog<Constants.SortOption>() {
    /**
     * The sheet's layout, LayoutIds.sortingSheet.
     */
    override fun getLayoutResId(): Int = LayoutIds.sortingSheet
}
