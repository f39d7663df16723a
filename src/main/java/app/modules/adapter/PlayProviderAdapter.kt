/*
 * An adapter delegate that shows a UiPlayProviderModule in a ModuleViewHolder, using the play
 * provider module layout. It takes the expanded flag from ExpandState and claims items only when
 * that flag is set and the device check passes.
 */
package app.modules.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.UiItem
import com.torlatra.app.DeviceUtils
import com.torlatra.app.LayoutIds
import com.torlatra.app.core.ui.models.UiPlayProviderModule

/**
 * ExpandState supplies the expanded flag that isForViewType reads.
 */
class PlayProviderAdapter : ExpandState() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself.
        return ModuleViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutIds.item_play_provider_module, parent, false)
        )
    }

    override fun isForViewType(items: List<UiItem>, position: Int): Boolean {
        // Claims the item only when all three checks pass: device check, a UiPlayProviderModule at
        // this position, and expanded state. Otherwise another delegate must take it.
        return DeviceUtils.isTabletOrPhone() && items[position] is UiPlayProviderModule && expanded
    }
}
