/*
 * Combines a Compose tree node with the drop-target callbacks, so it can be hit-tested and receive
 * events.
 */
package draganddrop

import androidx.compose.ui.node.DelegatableNode

interface DragAndDropNode : DelegatableNode, DragAndDropTarget
