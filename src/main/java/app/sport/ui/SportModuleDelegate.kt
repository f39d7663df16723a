/*
 * Matches sport module items on wide layouts and binds each one to a
 * PhoneSportModuleDelegateHolder that renders it through Compose.
 */
package app.sport.ui

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.torlatra.app.DeviceUtils
import com.torlatra.app.core.ui.models.UiSportModule
import adapter.ListItemDelegateAdapter
import items.UiItem

open class SportModuleDelegate : ListItemDelegateAdapter<List<UiItem>>() {

    /**
     * Private and never changed here, so unless a subclass overrides isSelected it returns false.
     */
    private var selected = false

    override fun isForViewType(items: List<UiItem>, position: Int): Boolean {
        return DeviceUtils.hasWideLayout() && items[position] is UiSportModule && !isSelected()
    }

    open fun isSelected(): Boolean {
        return selected
    }


    override fun onBindViewHolder(
        items: List<UiItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        val item = items[position] as UiSportModule
        // Holders come from onCreateViewHolder below; any other holder type throws
        // ClassCastException. Payloads are ignored, so every bind redraws the whole item.
        val vh = viewHolder as PhoneSportModuleDelegateHolder
        vh.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val composeView = ComposeView(parent.context)
        return PhoneSportModuleDelegateHolder(composeView)
    }
}
