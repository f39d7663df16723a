/*
 * Exposes the program lists screen's state through uiStateFlow and wires its callbacks to
 * navigator and analytics. initUiState must run first to install the callbacks. startPaging then
 * swaps in the paging flow from repository.stateFlow(), and a reload repeats only that swap. Every
 * change goes through setUiState, which keeps the private uiState copy equal to what collectors of
 * uiStateFlow last saw. navigator is assigned from outside and is read only when a click callback
 * runs.
 */
package app.programlists

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.details.ui.DetailsScreenEvents
import app.details.ui.DetailsScreenNavigator
import app.details.ui.DetailsScreenState
import com.torlatra.app.TvLogger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ProgramListsViewModel(
  private val repository: DetailsScreenState,
  private val analytics: DetailsScreenNavigator,
  ) : ViewModel() {

    /**
     * Must be assigned before any click callback fires, or accessing it throws.
     */
    lateinit var navigator: DetailsScreenEvents
    /**
     * Starts as the all-default state, so the first value of uiStateFlow has no-op callbacks and
     * the default paging flow until initUiState and startPaging run.
     */
    private var uiState = ProgramListsUiState()

    val uiStateFlow: MutableStateFlow<ProgramListsUiState> = MutableStateFlow(uiState)

    /**
     * Keeps the local copy and the flow in step; later copy calls build on this value.
     */
    private fun setUiState(state: ProgramListsUiState) {
        uiState = state
        uiStateFlow.value = uiState
    }

    /**
     * Replaces only pagingItems, so callbacks set by initUiState survive a reload.
     */
    private fun startPagingProgramLists() {
        // The coroutine belongs to viewModelScope, so it is cancelled with the view model if it
        // has not yet run.
        viewModelScope.launch {
            setUiState(
                uiState.copy(
                    pagingItems = repository.stateFlow()
                )
            )
        }
    }

    fun initUiState() {
        // Builds a fresh state, discarding any paging flow already set; call before startPaging.
        setUiState(
            ProgramListsUiState(
                onReload = {
                    startPaging()
                },
                onSeeAllProgramsClick = { slug, type, title ->
                    navigator.openSlug(slug)
                    analytics.navigateToList(title)
                },
                onProgramClicked = { programId, slug, detailTitle, listTitle ->
                    analytics.navigateToDetails(detailTitle, listTitle)
                    navigator.openProgram(programId, slug)
                }
            )
        )
    }

    /**
     * The public entry for paging, and also what the onReload callback calls.
     */
    fun startPaging() {
        startPagingProgramLists()
    }

    override fun onCleared() {
        TvLogger.logInfo("TEST-LOG","PlayStartViewModel onCleared")
        super.onCleared()
    }

    /**
     * Only reports the way home through analytics; the view model keeps no navigation state of its
     * own.
     */
    fun onBack() {
        analytics.navigateHome()
    }
}
