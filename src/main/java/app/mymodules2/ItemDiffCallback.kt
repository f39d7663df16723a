/*
 * Compares an old and a new list of UiItem for DiffUtil, so that a list update becomes item-level
 * changes. Item identity is decided by type alone: a logged-out header, an empty-module item or a
 * UiAction matches any other item of the same type, and every other pair is a different item.
 * Content equality repeats those type checks and also treats MyModulesSettingsModule entries as
 * equal when both moduleType and id agree.
 */
package app.mymodules2

import app.modules.settings.MyModulesSettingsModule
import app.modules.settings.UiAction
import ui.UiItem
import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback(
    private val oldItems: List<UiItem>,
    private val newItems: List<UiItem>
) : DiffUtil.Callback() {
    /**
     * Two UiAction items count as the same item even if their actions differ, so DiffUtil keeps
     * that row in place instead of removing and inserting it.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        return when {
            old is LoggedOutHeaderItem && new is LoggedOutHeaderItem ->
                true
            old is EmptyModuleItem && new is EmptyModuleItem ->
                true
            old is UiAction && new is UiAction ->
                true
            else -> false
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        return when {
            old is LoggedOutHeaderItem && new is LoggedOutHeaderItem ->
                true
            old is EmptyModuleItem && new is EmptyModuleItem ->
                true
            old is UiAction && new is UiAction ->
                true
            // Only moduleType and id are compared, so any other change in a module does not count
            // as changed content.
            old is MyModulesSettingsModule && new is MyModulesSettingsModule -> {
                old.moduleType == new.moduleType && old.id == new.id
            }
            else -> false
        }
    }

    /**
     * Returning null gives DiffUtil no partial payload, so changed rows are rebound in full.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return null
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }
}
