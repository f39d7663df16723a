/*
 * Adds a tappable row for SeeAllProgramsItem entries, inflated from the see_all_item layout. The
 * delegate matches items by type. Binding only attaches a click listener that calls the item's
 * onItemClicked, so everything the row shows comes from the layout.
 */
package app.tableau.delegates

import adapter.ListItemDelegateAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.model.UiItem
import com.torlatra.app.LayoutIds
import com.torlatra.app.tableau.ui.model.SeeAllProgramsItem

class SeeAllDelegate() : ListItemDelegateAdapter<List<UiItem>>() {
    override fun onCreateViewHolder(parent: ViewGroup) =
        SeeAllViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.see_all_item, parent, false))

    override fun isForViewType(items: List<UiItem>, position: Int) =
        (items[position] is SeeAllProgramsItem)

    override fun onBindViewHolder(
        items: List<UiItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (viewHolder as SeeAllViewHolder).bind(items[position] as SeeAllProgramsItem)
    }

    class SeeAllViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private fun onItemClick(item: SeeAllProgramsItem, view: View) {
            item.onItemClicked()
        }

        fun bind(item: SeeAllProgramsItem) {
            // The listener is replaced on every bind so that a recycled row always calls back into
            // the item now at its position.
            itemView.setOnClickListener { onItemClick(item, it) }
        }
    }
}
