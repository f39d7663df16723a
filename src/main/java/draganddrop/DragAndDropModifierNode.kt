/*
 * Lets a Compose node and its nested nodes of the same kind take part in a drag session.
 * startDragSession walks the attached subtree, stores each node's own target in pendingTarget and
 * registers the node with the owner's drag-and-drop manager. During the drag, onChildMoved
 * hit-tests descendants to keep dragTarget, the nested node under the pointer, sending enter and
 * move to the new one and exit to the old. Other callbacks go to pendingTarget or dragTarget.
 * onEnded clears both fields through the subtree so the next session's check passes.
 */
package draganddrop

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversalAction
import androidx.compose.ui.node.requireOwner
import androidx.compose.ui.node.traverseDescendants

class DragAndDropModifierNode(
    private val onDragAndDropStart: (DragEventWrapper) -> DragAndDropTarget
) : Modifier.Node(), TraversableNode, DragAndDropNode {

    /**
     * A private key object, so the traversals here visit only other DragAndDropModifierNode
     * instances carrying this key.
     */
    override val traverseKey: Any = TraverseKey

    /**
     * This node's own target for the running session, taken from onDragAndDropStart; null outside
     * a session.
     */
    private var pendingTarget: DragAndDropTarget? = null
    /**
     * The nested node under the pointer, as last chosen by onChildMoved; null when the pointer is
     * over no nested target.
     */
    private var dragTarget: DragAndDropNode? = null

    override fun onDrop(event: DragEventWrapper): Boolean {
        // A nested target under the pointer takes the drop first, and this node's own target only
        // when there is none. Returns false when neither exists.
        return dragTarget?.onDrop(event) ?: pendingTarget?.onDrop(event) ?: false
    }

    override fun onEnded(event: DragEventWrapper) {
        DragAndDropUtils.traverseSelfAndDescendants(this) { node ->
            when {
                // Detached nodes and their subtrees are skipped, so their fields are left
                // unchanged.
                !node.node.isAttached -> TraversalAction.SkipSubtreeAndContinueTraversal
                else -> node.let { dragAndDropModifierNode ->
                    dragAndDropModifierNode.pendingTarget?.onEnded(event)
                    // Clearing pendingTarget lets the check in startDragSession pass for the next
                    // session.
                    dragAndDropModifierNode.pendingTarget = null
                    dragAndDropModifierNode.dragTarget = null
                    TraversalAction.ContinueTraversal
                }
            }
        }
    }

    override fun onExited(event: DragEventWrapper) {
        // Both targets hear the exit. pendingTarget stays set, so the node can be entered again in
        // the same session.
        pendingTarget?.onExited(event)
        dragTarget?.onExited(event)
        dragTarget = null
    }

    override fun onReset() {
        pendingTarget = null
        dragTarget = null
    }

    override fun onEntered(event: DragEventWrapper) {
        // run returns Unit, not null, so dragTarget gets the event only when pendingTarget is
        // null.
        pendingTarget?.run { onEntered(event) } ?: dragTarget?.run { onEntered(event) }
    }

    override fun onMoved(event: DragEventWrapper) {
        // Same rule as onEntered: dragTarget hears the move only when this node has no own target.
        pendingTarget?.run { onMoved(event) } ?: dragTarget?.run { onMoved(event) }
    }

    override fun onChildMoved(event: DragEventWrapper) {
        val currentTarget = dragTarget
        val isNowInBounds =
            currentTarget?.run {
                DragAndDropUtils.isPositionInside(
                    this, event.positionInRoot()
                )
            } == true
        // While the pointer stays inside the current nested target, that target is kept without a
        // new search, even if another eligible descendant also covers the point.
        val target = if (isNowInBounds) currentTarget else findDropTarget(event)

        // Example: with no current target, the pointer enters child B, so B gets enter and move
        // and this node's target gets exit. Leaving B for no child, this node's target is entered
        // again and B exits. Moving from B to C, C is entered and B exits. Staying in B,
        // B.onChildMoved passes the move down its own subtree.
        when {
            target != null && currentTarget == null -> {
                DragAndDropUtils.dispatchDragEvent(target, event)
                pendingTarget?.onExited(event)
            }

            target == null && currentTarget != null -> {
                pendingTarget?.let { DragAndDropUtils.dispatchDragEvent(it, event) }
                currentTarget.onExited(event)
            }

            target != currentTarget -> {
                target?.let { DragAndDropUtils.dispatchDragEvent(it, event) }
                currentTarget?.onExited(event)
            }

            target != null -> target.onChildMoved(event)
            else -> pendingTarget?.onChildMoved(event)
        }
        // Stored after dispatch, so the next move is compared against this choice.
        dragTarget = target
    }

    private fun findDropTarget(event: DragEventWrapper): DragAndDropNode? {
        // A detached node has no owner, and requireOwner below would throw.
        if (!node.isAttached) return null

        var result: DragAndDropNode? = null
        traverseDescendants { node ->
            if (
                requireOwner().dragAndDropManager.isEligibleDropTarget(node) &&
                DragAndDropUtils.isPositionInside(node, event.positionInRoot())
            ) {
                // The first eligible descendant in traversal order whose bounds contain the point
                // wins, and the search stops there.
                result = node
                TraversalAction.CancelTraversal
            } else {
                TraversalAction.ContinueTraversal
            }
        }
        return result
    }

    /*
    Traverses this node and its attached descendants, asks each one for a target for the
    new drag session and registers the nodes that provide one. */
    fun startDragSession(startEvent: DragEventWrapper): Boolean {
        var handled = false
        val modifierNode = this
        DragAndDropUtils.traverseSelfAndDescendants(modifierNode) { curr ->
            when {
                !curr.isAttached -> {
                    TraversalAction.SkipSubtreeAndContinueTraversal
                }
                else -> {
                    // Throws IllegalStateException when a previous session was not cleared by
                    // onEnded or onReset.
                    check(curr.pendingTarget == null) {
                        "DragAndDropTarget self reference must be null at the start of a drag and drop session"
                    }
                    // Every attached node in the subtree is asked for a target, not only this one.
                    curr.pendingTarget = curr.onDragAndDropStart(startEvent)
                    curr.pendingTarget?.let {
                        modifierNode.requireOwner().dragAndDropManager.registerPotentialTarget(curr)
                    }
                    // Becomes true once any visited node has a target, and stays true.
                    handled = handled || (curr.pendingTarget != null)
                    TraversalAction.ContinueTraversal
                }
            }
        }
        return handled
    }

    companion object {

        private object TraverseKey
    }
}
