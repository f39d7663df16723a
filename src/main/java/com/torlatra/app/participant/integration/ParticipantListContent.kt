/*
 * Draws the filters row only once the header has loaded and no general error is set. It passes the
 * row the order-dialog flag it shares with ParticipantActionContent.
 */
package com.torlatra.app.participant.integration

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import app.participant.ui.ParticipantFiltersRowComposable

class ParticipantListContent(
    private val fragment: ParticipantPageFragment,
    private val isOrderDialogVisible: MutableState<Boolean>
) {
    @Composable
    fun renderContent() {
        // Remembered, so the row keeps its scroll position across recompositions.
        val scrollState = rememberScrollState()
        val uiState = fragment.viewModel.state.collectAsState().value

        if (!uiState.isHeaderLoading && uiState.generalErrorMsg.isEmpty()) {
            ParticipantFiltersRowComposable(
                scrollState = scrollState,
                state = uiState,
                orderFilterDialog = isOrderDialogVisible
            )
        }
    }
}
