/*
 * Sets the contract each DelegateAdapter delegate fulfils; the in modifiers let a delegate written
 * for a supertype serve subtypes of item and holder.
 */
package app.ui.adapter2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface ViewTypeDelegate<in Item, in Holder: RecyclerView.ViewHolder> {
    fun getViewType(): Int
    fun canHandle(item: Item): Boolean
    fun bind(item: Item, holder: Holder, payloads: List<Any>)
    fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
}
