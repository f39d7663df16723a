/*
 * Drives vertical drag reordering of RecyclerView rows through an ItemMoveListener: each step goes
 * to moveItem, and one final commitMove is sent when the gesture ends. Only DraggableHolder rows
 * can be dragged or dropped onto. Long-press dragging is off, so a drag must be started by calling
 * startDrag on the owning ItemTouchHelper. The private fields hold the gesture's state between
 * onMove calls, and clearView resets them.
 */
package adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class DragTouchCallback(
    private val adapter: ItemMoveListener,
    private val onItemMove: () -> Unit,
    private val onItemStartDrag: () -> Unit
) : ItemTouchHelper.Callback() {

    private var isDragging = false
    private var fromPosition = -1
    private var toPosition = -1

    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = true

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // no-op
    }

    private fun beginDragOnce() {
        if (!isDragging) {
            isDragging = true
            onItemStartDrag()
        }
    }

    private fun notifyMoved(from: Int, to: Int) {
        adapter.commitMove(from, to)
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        return if (viewHolder is DraggableHolder) {
            beginDragOnce()
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        } else {
            makeMovementFlags(0, 0)
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val targetHolder = target as? DraggableHolder ?: return false

        val from = viewHolder.adapterPosition
        val to = targetHolder.adapterPosition

        // The first position is kept for the whole gesture while the target updates on every step,
        // so dragging row 2 through 3 to 4 commits (2, 4).
        if (fromPosition == -1) fromPosition = from
        toPosition = to

        onItemMove()
        adapter.moveItem(from, to)

        return true
    }

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) {
        super.clearView(recyclerView, viewHolder)
        // A drag that ends back on its starting row gives equal positions, so nothing is
        // committed.
        if (fromPosition != -1 && toPosition != -1 && fromPosition != toPosition) {
            notifyMoved(fromPosition, toPosition)
        }
        fromPosition = -1
        toPosition = -1
        isDragging = false
    }
}
