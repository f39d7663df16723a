/*
 * Tells DiffUtil how an old and a new carousel list relate. Items match only when both are
 * PlayProviderCarouselItem with equal id. Every matched pair counts as unchanged, so dispatched
 * updates carry inserts, removals and moves but no change events.
 */
package app.ui.carousel

import app.ui.model.UiPlayProviderCarouselItem as PlayProviderCarouselItem
import androidx.recyclerview.widget.DiffUtil
import uimodel.UiItem

class CarouselDiffCallback(private val oldItems: List<UiItem>, private val newItems: List<UiItem>): DiffUtil.Callback() {
    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // DiffUtil calls this only for pairs that areItemsTheSame accepted, so it compares no
        // fields.
        return oldItem is PlayProviderCarouselItem && newItem is PlayProviderCarouselItem
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return if (oldItem is PlayProviderCarouselItem && newItem is PlayProviderCarouselItem) {
            oldItem.id == newItem.id
        } else {
            false
        }
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // Never reached while areContentsTheSame always reports matched pairs as equal.
        return null
    }
}
