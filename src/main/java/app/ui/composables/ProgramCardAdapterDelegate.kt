/*
 * Routes list positions that hold a UiProgramCard to a view holder inflated from the program card
 * layout, and hands each card to that holder's bind method.
 */
package app.ui.composables

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.ListItemDelegateAdapter
import app.ui.items.UiItem
import app.ui.model.UiProgramCard
import com.torlatra.app.LayoutIds

class ProgramCardAdapterDelegate : ListItemDelegateAdapter<List<UiItem>>() {

    override fun isForViewType(items: List<UiItem>, position: Int): Boolean {
        // The size check makes an out-of-range position return false instead of throwing.
        return items.size > position && items[position] is UiProgramCard
    }

    /**
     * Payloads are ignored, so every update rebinds the whole card.
     */
    override fun onBindViewHolder(
        items: List<UiItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Valid only for positions isForViewType accepted; otherwise the cast throws.
        val program = items[position] as UiProgramCard
        (viewHolder as ProgramCardViewHolder).bind(program)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing false for attachToRoot still applies the parent's layout params, while leaving
        // the attaching to RecyclerView.
        val view = inflater.inflate(LayoutIds.programCardItem, parent, false)
        return ProgramCardViewHolder(view)
    }
}
