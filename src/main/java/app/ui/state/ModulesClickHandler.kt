/*
 * Runs a DiffUtil pass where old and new are the same snapshot of the adapter's items and rows
 * match by position. Every UiChannelModule counts as changed and carries the TIME_CHANGED payload,
 * so only those rows get a partial rebind.
 */
package app.ui.state

import androidx.recyclerview.widget.DiffUtil
import com.torlatra.app.core.ui.models.UiChannelModule
import ui.UiItem

/**
 * The diff run when the time slider moves: the list itself stays, and every channel module is
 * reported as changed with a payload, so its holder refreshes only the broadcast rows for the new
 * time.
 */
class ModulesClickHandler(adapter: ModulesAdapter) : DiffUtil.Callback() {

    /**
     * Read once at construction; a null adapter list gives size zero, so nothing is dispatched.
     */
    private val items: List<UiItem> = adapter.items.orEmpty()

    override fun getOldListSize(): Int = items.size

    override fun getNewListSize(): Int = items.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItemPosition == newItemPosition

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        items[oldItemPosition] !is UiChannelModule

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any = TIME_CHANGED

    companion object {
        const val TIME_CHANGED = "time_changed"
    }
}
