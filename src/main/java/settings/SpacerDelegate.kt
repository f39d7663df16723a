/*
 * Adapter delegate that gives each EmptyModuleItem a row inflated from the spacer layout inside a
 * LoggedOutHeaderViewHolder. Binding does nothing, so the row is static layout only.
 */
package settings

import ui.holder.LoggedOutHeaderViewHolder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mymodules2.EmptyModuleItem
import com.torlatra.app.LayoutIds
import uiitems.UiItem

class SpacerDelegate : AdapterDelegate<List<UiItem>>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.spacerItem, parent, false)
        return LoggedOutHeaderViewHolder(view)
    }

    override fun isForViewType(items: List<UiItem>, position: Int): Boolean =
        items[position] is EmptyModuleItem

    /**
     * No data or listeners are attached here, so a recycled holder keeps only what its inflated
     * layout shows.
     */
    override fun onBindViewHolder(
        items: List<UiItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        // ignore
    }
}
