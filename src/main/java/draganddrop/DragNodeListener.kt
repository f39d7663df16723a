/*
 * A node tracker: registerPotentialTarget records a node, and isEligibleDropTarget filters
 * hit-test candidates.
 */
package draganddrop

interface DragNodeListener {
    fun registerPotentialTarget(node: DragAndDropNode)
    fun isEligibleDropTarget(node: DragAndDropNode): Boolean
}
