package app.ui.focus

import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.node.Nodes
import androidx.compose.ui.node.dispatchForKind
import androidx.compose.ui.node.requireOwner
import androidx.compose.ui.node.visitAncestors
import androidx.compose.ui.node.visitSelfAndChildren

// State of the first focus target on this node or below it that is active, an active parent or captured.
internal fun FocusEventNode.findFocusState(): FocusState {
    // The first matching target returns at once, so deeper targets are never checked.
    visitSelfAndChildren(Nodes.FocusTarget) {
        when (val focusState = it.focusState) {
            FocusStateImpl.Active, FocusStateImpl.ActiveParent, FocusStateImpl.Captured -> return focusState
            else -> return@visitSelfAndChildren
        }
    }
    // No active, active-parent or captured target below, so the result is Inactive.
    return FocusStateImpl.Inactive
}

internal fun FocusEventNode.clearFocus() {
    val owner = requireOwner()
    // requireOwner needs this node to be attached.
    owner.focusOwner.q(this)
}

internal fun FocusTargetNode.dispatchFocusEventToAncestors() {
    // Both kinds are masked so the walk visits event nodes and also sees the next target above.
    val targets = Nodes.FocusTarget.mask or Nodes.FocusEvent.mask

    visitAncestors(targets, includeSelf = true) {
        // Stop at the next focus target above this one.
        if (it !== node && it.kindSet and Nodes.FocusTarget.mask != 0) return

        if (it.kindSet and Nodes.FocusEvent.mask != 0) {
            // Each event node works out its own state from its subtree instead of taking this
            // target's state.
            it.dispatchForKind(Nodes.FocusEvent) { eventNode ->
                eventNode.onFocusEvent(eventNode.findFocusState())
            }
        }
    }
}
