/*
 * Matches sport module items on tablet or phone layouts while not selected, with a selection flag
 * that, unlike in SportModuleDelegate, setSelected can change.
 */
package app.sport.ui

import com.torlatra.app.DeviceUtils
import com.torlatra.app.core.ui.models.UiSportModule
import items.UiItem

open class BaseSportModuleDelegate : SportModuleDelegate() {

    private var selected = false

    /**
     * Overrides the parent so isSelected reads this class's own flag rather than the parent's
     * private one.
     */
    override fun isSelected(): Boolean {
        return selected
    }

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    override fun isForViewType(items: List<UiItem>, position: Int): Boolean {
        return DeviceUtils.isTabletOrPhone() && items[position] is UiSportModule && !isSelected()
    }

}
