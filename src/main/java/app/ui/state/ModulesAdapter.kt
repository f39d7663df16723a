/*
 * Holds the start feed's items and switches ad delegates off and on as ad placements come and go.
 * Removal is deferred to setItems, which checks both lists for ads that still need each view type.
 * moveItem and removeAt assign items, so they also pass through setItems and apply any pending
 * removals.
 */
package app.ui.state

import ads.placement.AdItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ui.UiItem

/**
 * The start feed's list adapter: the delegates given at construction, plus the ad delegates that
 * HomeModulesView adds and removes under fixed view types (adding one again, as each new view of
 * the feed and each bound list does, replaces the one under its view type). A delegate that removeDelegates names
 * goes with the next setItems unless the old or the new list holds an ad that names its view type
 * (an ad placement of this feed), and comes back when a later list names it again. The item list
 * is replaced as a whole; moveItem and removeAt build a new list and notify only that change. A
 * position outside the list changes nothing.
 */
class ModulesAdapter(delegates: Array<AdapterDelegate<List<UiItem>>>) :
    ListDelegationAdapter<List<UiItem>>(*delegates) {

    /** The current items; before the first setItems there are none. */
    override fun getItems(): List<UiItem> = super.getItems().orEmpty()

    /** View types that removeDelegates named, and the delegates taken out under theirs. */
    private val removing = HashSet<Int>()
    private val removed = HashMap<Int, AdapterDelegate<List<UiItem>>>()

    /**
     * Dropping a stored delegate first keeps a later setItems from putting it back over this one.
     */
    fun addDelegate(viewType: Int, delegate: AdapterDelegate<List<UiItem>>) {
        removed.remove(viewType)
        delegatesManager.addDelegate(viewType, true, delegate)
    }

    fun removeDelegates(vararg viewTypes: Int) {
        // This only records the request; nothing changes until setItems runs.
        removing.addAll(viewTypes.asList())
    }

    override fun setItems(items: List<UiItem>?) {
        // Example: with removing = {5, 7} and an ad of view type 5 in the old list, named is {5},
        // so only 7 is taken out and stored.
        val named = (getItems() + items.orEmpty()).filterIsInstance<AdItem>().map { it.viewData.viewType }.toSet()
        (removing - named).forEach { type ->
            delegatesManager.getDelegateForViewType(type)?.let { removed[type] = it }
            delegatesManager.removeDelegate(type)
        }
        // A request for a named type is cleared along with the rest, not kept for a later call.
        removing.clear()
        // A stored delegate returns as soon as any ad in either list names its type again.
        named.forEach { type -> removed.remove(type)?.let { delegatesManager.addDelegate(type, it) } }
        super.setItems(items)
    }

    /** The delegate that draws the item at [position]. */
    fun getDelegateAt(position: Int): AdapterDelegate<List<UiItem>>? =
        delegatesManager.getDelegateForViewType(getItemViewType(position))

    fun moveItem(from: Int, to: Int) {
        val list = items.orEmpty().toMutableList()
        if (from !in list.indices || to !in list.indices) return
        // After removeAt the list is one shorter, yet adding at to still puts the item at index
        // to. For example, [A, B, C] moved from 0 to 2 gives [B, C, A].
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
