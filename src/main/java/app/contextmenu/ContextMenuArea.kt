/*
 * Wraps composable content in a box that, when enabled, attaches context-menu input handling bound
 * to a ContextMenuState, and places the menu beside that content. The menu is shown only while the
 * state reports Open, anchored at the open offset converted to integer coordinates, and dismissal
 * is reported through onDismiss.
 */
package app.contextmenu

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.geometry.toIntOffset

@Composable
fun ContextMenuArea(
    state: ContextMenuState,
    onDismiss: () -> Unit,
    scope: ContextMenuScope.() -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    // propagateMinConstraints passes the box's minimum size down so the content fills at least
    // that much.
    Box(
        modifier = if (enabled) modifier.addContextMenu(state) else modifier,
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = true,
    ) {
        content()
        ContextMenu(
            state,
            onDismiss,
            content = scope,
        )
    }
}

@Composable
fun ContextMenu(
    state: ContextMenuState,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    content: ContextMenuScope.() -> Unit,
) {
    val status = state.status
    if (status is ContextMenuState.Status.Open) {
        // Keyed on status, so each new open position builds a fresh anchor.
        val scope = remember(status) {
            ContextMenuAnchor(status.offset.toIntOffset())
        }
        ContextMenuPopup(
            scope, onDismiss, modifier, content
        )
    }
}
