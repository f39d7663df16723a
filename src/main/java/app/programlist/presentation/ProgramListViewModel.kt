/*
 * Loads one program list by slug and publishes the screen state through LiveData. setSlug stores
 * the slug and marks the state Empty. It then fetches the list in a coroutine, maps it with click
 * callbacks wired to navigation and analytics, adds a matching ad and moves to Idle. Network and
 * API errors move to Loading with a message. Every change goes through the state setter, which
 * also pushes it to uiState, and refresh, showError and card clicks read the slug and list back
 * from that state.
 */
package app.programlist.presentation

import ads.placement.SlugAdProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Result
import app.extensions.logTag
import app.ui.mapping.toProgramList2
import app.util2.Logger
import com.torlatra.app.TvLogger
import com.torlatra.app.common.NetworkConnectionException
import com.torlatra.app.common.TvnuApiException
import com.torlatra.app.core.api.models.ProgramCard
import com.torlatra.app.core.api.models.ProgramList
import com.torlatra.app.core.repository.ProgramListRepository
import contract.ProgramListNavigator
import contract.ProgramListUseCase
import kotlinx.coroutines.launch
import io.reactivex.disposables.CompositeDisposable

class ProgramListViewModel(
    private val repository: ProgramListRepository,
    private val adProvider: SlugAdProvider,
    private val navigator: ProgramListNavigator,
    private val analytics: ProgramListUseCase
) : ViewModel() {

    private val uiState: MutableLiveData<Result<ProgramListUiModel>> = MutableLiveData<Result<ProgramListUiModel>>()
    private val disposables = CompositeDisposable()

    /**
     * The setter writes uiState.value directly, so assignments must run on the main thread;
     * coroutines launched in viewModelScope run there by default.
     */
    private var state: Result<ProgramListUiModel> = Result.Success(ProgramListUiModel(programList = null))
        set(value) {
            field = value
            uiState.value = value
        }

    fun getUiState(): MutableLiveData<Result<ProgramListUiModel>> = uiState

    /**
     * Sponsored lists open their icon URL and record no click; other lists open the program lists
     * screen and record a click.
     */
    private fun onProgramListSelected(programList: ProgramList) =
        if (programList.isSponsored) {
            navigator.openUrl(programList.icon.url)
        } else {
            navigator.openProgramLists()
            analytics.trackProgramListClick()
        }

    private fun openProgramCard(card: ProgramCard) {
        // An empty parent title is sent when no list has loaded yet.
        val parentTitle = state.value.programList?.title ?: ""
        analytics.trackProgramCardClick(card.title, parentTitle)
        navigator.openProgramCard(
            card.id,
            card.slug,
            card.title
        )
    }

    /**
     * Each access builds a fresh function that, given a list, returns a no-argument action to run
     * on click.
     */
    private val programListClickHandler: (ProgramList) -> (() -> Unit)
        get() = { programList -> { onProgramListSelected(programList) } }

    private val cardClickHandler: (ProgramCard?) -> (() -> Unit)
        get() = { program -> { openProgramCard(program!!) } }

    /**
     * This reuses the slug stored in the model by the last setSlug call; before the first one there is no list to reload.
     */
    fun refresh() = state.value.programListSlug.takeIf { it.isNotEmpty() }?.let { setSlug(it) }

    fun setSlug(slug: String) {
        // The slug is kept in the model so refresh can read it later.
        state = Result.Empty(state.value.copy(programListSlug = slug))
        // The coroutine is cancelled when the view model is cleared, so a slow load then never
        // updates state.
        viewModelScope.launch {
            try {
                // Only card and program list clicks are handled on this screen
                val programList = repository.getProgramList(slug).let { programList ->
                    programList.toProgramList2(
                        isProgramFavourite = { _ -> false },
                        onProgramReviewClickFnc = { _ -> {} },
                        onGenreClickFcn = { _ -> {} },
                        onProgramTypeClickFcn = { _ -> {} },
                        onProgramClickFnc = cardClickHandler,
                        onProgramFavouriteFnc = { _, _, _ -> {} },
                        onLinkClickFnc = programListClickHandler,
                        onProgramListClickFnc = { _ -> {} }
                    )
                }

                // The list holds at most one ad and is empty when no ad matches the slug.
                val ads = adProvider.let {
                    listOfNotNull(
                        adProvider.findAdBySlug(slug)
                    )
                }
                // Copying state.value keeps the slug set before the launch and any earlier error
                // message.
                state = Result.Idle(
                    state.value
                        .copy(programList = programList, ads = ads)
                )

                analytics.trackScreenView(programList.title, programList.analyticsData)
                // An impression is tracked only when the link is present and not blank.
                programList.impressionTrackingLink?.also {
                    if (!it.isBlank()) {
                        analytics.trackImpression(it)
                    }
                }
            } catch (networkException: NetworkConnectionException) {
                // The previously loaded list stays in the model and only errMsg changes, falling
                // back to an empty string when the exception has no message.
                state = Result.Loading(
                    state.value
                        .copy(errMsg = networkException.localizedMessage ?: "")
                )
            } catch (apiException: TvnuApiException) {
                state = Result.Loading(
                    state.value
                        .copy(errMsg = apiException.localizedMessage ?: "")
                )
            } catch (ex: Exception) {
                // Any other failure is only logged and leaves the state at Empty.
                TvLogger.logWarning(logTag(), "Unknown exception")
                Logger.recordException(Exception("Unknown exception"))
            }
        }
    }

    /**
     * Clears the held Rx subscriptions before the base class finishes clearing.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * The new onRefresh callback calls refresh, which reads the slug from the state at the moment
     * it is invoked.
     */
    fun showError() {
        // This replaces the whole model, so the loaded list and ads are dropped; the slug is kept.
        state = Result.Failure(ProgramListUiModel(programList = null, programListSlug = state.value.programListSlug, onRefresh = { refresh() }))
    }
}
