/*
 * Receives drag reorder callbacks: each step through moveItem, the final result through
 * commitMove.
 */
package adapter

interface ItemMoveListener {
    fun moveItem(fromPosition: Int, toPosition: Int)
    fun commitMove(fromPosition: Int, toPosition: Int)
}
