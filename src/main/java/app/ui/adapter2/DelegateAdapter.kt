/*
 * Lets a ListAdapter show mixed item types by handing each item to the first delegate whose
 * canHandle accepts it, so the order of delegates decides ties. The view type comes from that
 * delegate, and onCreateViewHolder picks the first delegate reporting the same view type.
 */
package app.ui.adapter2

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class DelegateAdapter(
        diffUtilCallback: DiffUtil.ItemCallback<Any>, vararg delegates: ViewTypeDelegate<Any, RecyclerView.ViewHolder>)
    : ListAdapter<Any, RecyclerView.ViewHolder>(diffUtilCallback) {

    protected val delegates = listOf(*delegates)

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // An item that no delegate accepts fails here with IllegalArgumentException, before any
        // holder is created.
        return delegates.firstOrNull { it.canHandle(item) }?.getViewType() ?: throw IllegalArgumentException("No ${ViewTypeDelegate::class.simpleName} found for ${item::class.simpleName}")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // This path passes no payloads, and an item that no delegate accepts is skipped silently.
        delegates.firstOrNull { it.canHandle(item) }?.bind(item, holder, emptyList())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // If two delegates share a view type, holders are always created by the one listed first.
        return delegates.firstOrNull { it.getViewType() == viewType }?.createViewHolder(parent)
                ?: throw IllegalArgumentException("No matching ${ViewTypeDelegate::class.simpleName} found for viewType: $viewType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = getItem(position)
        // Uses the same lookup as getItemViewType and passes RecyclerView's partial-update
        // payloads through; when nothing matches, nothing is bound.
        delegates.firstOrNull { it.canHandle(item) }.apply {
            this?.bind(item, holder, payloads)
        }
    }
}
