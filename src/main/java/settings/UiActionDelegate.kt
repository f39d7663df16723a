/*
 * Adapter delegate that turns each UiAction item into a clickable row. It inflates the action
 * layout into a UiActionViewHolder and, on bind, sets a click listener that runs the item's
 * action.
 */
package settings

import app.modules.settings.UiAction
import ui.holder.UiActionViewHolder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlatra.app.LayoutIds
import uiitems.UiItem

class UiActionDelegate : AdapterDelegate<List<UiItem>>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.actionItem, parent, false)
        return UiActionViewHolder(view)
    }

    override fun isForViewType(items: List<UiItem>, position: Int): Boolean {
        // Matching only UiAction items keeps both casts in onBindViewHolder from failing.
        return items[position] is UiAction
    }

    override fun onBindViewHolder(
        items: List<UiItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        val model = items[position] as UiAction
        val itemHolder = holder as UiActionViewHolder
        // The listener is replaced on every bind, so a recycled holder runs only the action of the
        // item it now shows. Payloads are ignored.
        itemHolder.itemView.setOnClickListener { onActionClick(model, it) }
    }

    private fun onActionClick(uiAction: UiAction, view: View) {
        uiAction.action()
    }
}
