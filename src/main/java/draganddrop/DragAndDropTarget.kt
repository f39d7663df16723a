/*
 * Callbacks a drop target receives during a drag session.
 */
package draganddrop

interface DragAndDropTarget {

    /**
     * Reports whether the drop was handled; the modifier node returns false when it has no target
     * to ask.
     */
    fun onDrop(event: DragEventWrapper): Boolean

    // The remaining callbacks do nothing unless overridden.

    fun onEnded(event: DragEventWrapper) {}

    fun onExited(event: DragEventWrapper) {}

    fun onEntered(event: DragEventWrapper) {}

    fun onMoved(event: DragEventWrapper) {}

    fun onChildMoved(event: DragEventWrapper) {}
}
