/*
 * Renders the filter screen and the paged content list from the fragment's view-model state.
 * Content paging goes to loadNextItemsIfNeeded and refresh goes to refreshPrograms. The
 * order-dialog flag it receives is the same MutableState the fragment gives
 * ParticipantListContent, so both composables read and write one value.
 */
package com.torlatra.app.participant.integration

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import app.participant.ui.ParticipantContentComposable
import app.participant.ui.ParticipantFiltersScreenComposable

class ParticipantActionContent(
    private val fragment: ParticipantPageFragment,
    private val isOrderDialogVisible: MutableState<Boolean>
) {
    @Composable
    fun renderActions() {
        val uiState = fragment.viewModel.state.collectAsState().value

        if (uiState.generalErrorMsg.isEmpty()) {
            ParticipantFiltersScreenComposable(uiState, isOrderDialogVisible)
            ParticipantContentComposable(
                uiState,
                loadNextItems = { retryLoad(fragment) },
                onProgramsRefresh = { goBack(fragment) }
            )
        } else {
            // When a general error message is present nothing is drawn, and the share menu
            // provider is removed again on each such recomposition.
            fragment.unregisterMenuProvider()
        }
    }

    private companion object {
        private fun retryLoad(fragment: ParticipantPageFragment) {
            fragment.viewModel.loadNextItemsIfNeeded()
        }

        private fun goBack(fragment: ParticipantPageFragment) {
            fragment.viewModel.refreshPrograms()
        }
    }
}
