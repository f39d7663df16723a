package com.torlatra.app.participant.integration

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.participant.ui.ParticipantGeneralInfo

class ParticipantNoticeContent(private val fragment: ParticipantPageFragment) {
    @Composable
    fun renderContent() {
        val uiState = fragment.viewModel.state.collectAsState().value

        // Nothing renders while the header loads, on error, or when no person is present.
        if (!uiState.isHeaderLoading &&
            uiState.generalErrorMsg.isEmpty() &&
            uiState.person != null
        ) {
            ParticipantGeneralInfo(
                person = uiState.person!!,
            )
        }
    }
}
