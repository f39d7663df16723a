/*
 * Hosts ParticipantNoticeContent inside a Surface whose nested-scroll interop connection lets this
 * Compose header take part in nested scrolling of the enclosing View hierarchy.
 */
package com.torlatra.app.participant.integration

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection

class ParticipantContentLayout(
    private val fragment: ParticipantPageFragment
) {
    @Composable
    fun renderContent() {
        Surface(modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())) {
            ParticipantNoticeContent(fragment).renderContent()
        }
    }
}
