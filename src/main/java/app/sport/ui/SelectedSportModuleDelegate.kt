/*
 * Claims the same tablet or phone sport module items as its base class, but only while the
 * selection flag is set.
 */
package app.sport.ui

import com.torlatra.app.DeviceUtils
import com.torlatra.app.core.ui.models.UiSportModule
import items.UiItem

class SelectedSportModuleDelegate : BaseSportModuleDelegate() {
    override fun isForViewType(items: List<UiItem>, position: Int): Boolean {
        return DeviceUtils.isTabletOrPhone() && items[position] is UiSportModule && isSelected()
    }
}
