/*
 * Node-based focus callback, invoked by dispatchFocusEventToAncestors with findFocusState's
 * result.
 */
package app.ui.focus

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.node.DelegatableNode

interface FocusEventNode : DelegatableNode {
    fun onFocusEvent(focusState: FocusState)
}
