/*
 * Shared helpers for the modifier nodes. They hit-test a node's layout rectangle in root
 * coordinates, send enter followed by a move to a newly entered target, and visit a node before
 * its descendants of the same kind.
 */
package draganddrop

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversalAction
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.node.traverseDescendants

internal object DragAndDropUtils {

    fun isPositionInside(node: DragAndDropNode, globalPosition: Offset): Boolean =
        node.hitTestNode(globalPosition)

    private fun DragAndDropNode.hitTestNode(globalPosition: Offset): Boolean {
        var isTouching = false
        // Returns false when the node or its layout coordinates are not attached.
        if (node.isAttached) {
            val coords = requireLayoutNode().coordinates
            if (coords.isAttached) {
                val size = coords.size
                val width = size.width
                val height = size.height
                val position = coords.positionInRoot()
                val x = position.x
                val y = position.y
                val rx = x + width
                val ry = y + height
                // Edges count as inside. A node at (10, 20) of size 100 by 50 covers x from 10 to
                // 110 and y from 20 to 70, so (110, 70) hits.
                isTouching = x <= globalPosition.x && globalPosition.x <= rx &&
                        y <= globalPosition.y && globalPosition.y <= ry
            }
        }
        return isTouching
    }

    fun dispatchDragEvent(target: DragAndDropTarget, event: DragEventWrapper) =
        target.dispatchEnterAndMove(event)

    private fun DragAndDropTarget.dispatchEnterAndMove(event: DragEventWrapper) {
        onEntered(event)
        // The move right after entry lets a target that has nested targets pick one at once.
        onChildMoved(event)
    }

    fun <T : TraversableNode> traverseSelfAndDescendants(node: T, block: (T) -> TraversalAction) =
        node.traverseSubtree(block)

    // Visits this node first; its descendants are visited only if the block returns ContinueTraversal.
    private fun <T : TraversableNode> T.traverseSubtree(block: (T) -> TraversalAction) {
        // Only the root's answer is checked here: skip or cancel on the root ends the walk, and
        // traverseDescendants handles the answers of deeper nodes.
        if (block(this) == TraversalAction.ContinueTraversal) {
            traverseDescendants(block)
        }
    }
}
