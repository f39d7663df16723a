/*
 * Hosts ParticipantListContent inside a Surface with a nested-scroll interop connection, so
 * scrolling in this ComposeView is reported to nested-scrolling View parents. The order-dialog
 * flag shared with the action content is passed straight through.
 */
package com.torlatra.app.participant.integration

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection

class ParticipantListLayout(
    private val fragment: ParticipantPageFragment,
    private val isOrderDialogVisible: MutableState<Boolean>
) {
    @Composable
    fun renderContent() {
        Surface(modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())) {
            ParticipantListContent(fragment, isOrderDialogVisible).renderContent()
        }
    }
}
