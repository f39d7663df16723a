/*
 * Compares two start feed lists for DiffUtil. Modules match by uniqueKey, so a module whose
 * content changed is reported as a change to the same row, not as a removal plus an insertion.
 * Other items match only when they are equal, and contents are the same only when the items are
 * equal.
 */
package app.ui.state

import androidx.recyclerview.widget.DiffUtil
import app.ui.mapping.uniqueKey
import com.torlatra.app.core.ui.models.UiModule
import ui.UiItem

/**
 * Diffs two start feed lists: modules are the same row when their unique keys match, other items
 * when they are equal; contents are the same when the items are equal.
 */
class ModulesDiffCallback(
    private val oldItems: List<UiItem>,
    private val newItems: List<UiItem>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        return if (old is UiModule && new is UiModule) old.uniqueKey() == new.uniqueKey() else old == new
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
