/*
 * Builds the participant page body as a paginated program list, mapping the page state onto the
 * list's loading, error and last-page flags and wiring the pagination and retry callbacks. Inside
 * the list's content slot it places the person's broadcasts and a divider, then a programs header,
 * each only when its data is present.
 */
package app.participant.ui

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.participant.ParticipantPageUiState
import app.composables.ProgramListWithPaginationComposable
import app.theme.AppTheme
import app.ui.apercu.dividerComposable
import app.ui.apercu.plainApercuText
import com.torlatra.app.StringIds

@Composable
fun ParticipantContentComposable(state: ParticipantPageUiState, loadNextItems: () -> Unit, onProgramsRefresh: () -> Unit) {
    // Remembered so the scroll position survives recomposition; the same state is handed to the
    // list.
    val listState = rememberLazyListState()
    // Expansion flag for the broadcast list, kept here so it is not reset on recomposition.
    val showMore = remember { mutableStateOf(false) }

    ProgramListWithPaginationComposable(
        items = state.programs ?: emptyList(),
        isLoading = state.areProgramsLoading,
        hasError = state.programsErrorMsg.isNotEmpty(),
        isLastPage = state.endReached,
        loadNextItems = loadNextItems,
        onRetryClick = onProgramsRefresh,
        listState = listState
    ) {
        // The person's broadcasts are only listed while no filter is active
        if (state.person?.broadcasts?.isNotEmpty() == true && !state.hasActiveFilters()) {
            ParticipantBroadcastList(state.person.broadcasts, showMore)
            dividerComposable(modifier = Modifier.padding(top = AppTheme.dimensions.large))
        }
        // A null or empty program list gets no header.
        if (state.programs?.isNotEmpty() == true) {
            plainApercuText(
                text = stringResource(id = StringIds.programsHeader),
                modifier = Modifier.padding(
                    horizontal = AppTheme.dimensions.small,
                ).padding(top = AppTheme.dimensions.small)
                    .padding(bottom = AppTheme.dimensions.large),
                style = AppTheme.typography.body,
            )
        }
    }
}
