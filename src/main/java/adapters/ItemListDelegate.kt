package adapters

import U9.d_2
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import model.UiItem

/**
 * Matches every position and renders an empty View, so any list bound here shows blank rows.
 */
class ItemListDelegate : d_2<List<UiItem>>() {
    override fun c(parent: ViewGroup): RecyclerView.ViewHolder =
        PlaceholderViewHolder(View(parent.context))

    /**
     * Always claims the position, so it must be checked after any more specific delegate.
     */
    override fun a(items: List<UiItem>, position: Int): Boolean = true

    override fun b(
        items: List<UiItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
    }

    private class PlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
