/*
 * Adapter for a drag-to-reorder list that draws its rows through the delegates passed in. During a
 * move, moveItem reorders the adapter's own list and animates the row. commitMove then passes the
 * current list and both positions to onItemMoved.
 */
package app.mymodules2

import adapter.ItemMoveListener
import adapter.ListItemDelegateAdapter
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ui.UiItem
import java.util.Collections

class ReorderableAdapter(
    var onItemMoved: (items: List<UiItem>, from: Int, to: Int) -> Unit,
    private vararg val delegates: ListItemDelegateAdapter<List<UiItem>>,
) :
    ListDelegationAdapter<List<UiItem>>(), ItemMoveListener {

    init {
        // Delegates are registered in the order given.
        delegates.forEach { delegatesManager.addDelegate(it) }
    }

    override fun commitMove(fromPosition: Int, toPosition: Int) {
        // If items is null, onItemMoved gets an empty list.
        onItemMoved(items.orEmpty(), fromPosition, toPosition)
    }

    /**
     * Moving from 1 to 3 swaps (1,2) and then (2,3), so the item ends at 3 and the two rows after
     * it shift up by one. This needs items to be a list that supports set.
     */
    override fun moveItem(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(items, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(items, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }
}
