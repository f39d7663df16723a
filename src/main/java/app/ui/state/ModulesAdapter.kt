package app.ui.state

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ui.UiItem

/**
 * The start feed's list adapter: the delegates given at construction, plus the ad delegates that
 * HomeModulesView adds and removes under fixed view types. The item list is replaced as a whole;
 * moveItem and removeAt build a new list and notify only that change. A position outside the list
 * changes nothing.
 */
class ModulesAdapter(delegates: Array<AdapterDelegate<List<UiItem>>>) :
    ListDelegationAdapter<List<UiItem>>(*delegates) {

    /** The current items; before the first setItems there are none. */
    override fun getItems(): List<UiItem> = super.getItems().orEmpty()

    fun addDelegate(viewType: Int, delegate: AdapterDelegate<List<UiItem>>) {
        delegatesManager.addDelegate(viewType, delegate)
    }

    fun removeDelegates(vararg viewTypes: Int) {
        viewTypes.forEach { delegatesManager.removeDelegate(it) }
    }

    /** The delegate that draws the item at [position]. */
    fun getDelegateAt(position: Int): AdapterDelegate<List<UiItem>>? =
        delegatesManager.getDelegateForViewType(getItemViewType(position))

    fun moveItem(from: Int, to: Int) {
        val list = items.orEmpty().toMutableList()
        if (from !in list.indices || to !in list.indices) return
        list.add(to, list.removeAt(from))
        items = list
        notifyItemMoved(from, to)
    }

    fun removeAt(position: Int) {
        val list = items.orEmpty().toMutableList()
        if (position !in list.indices) return
        list.removeAt(position)
        items = list
        notifyItemRemoved(position)
    }
}
