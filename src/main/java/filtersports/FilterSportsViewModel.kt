/*
 * Runs a sport filter picker and publishes its state through liveState. initialize installs a
 * fresh state whose callbacks lead back into this view model. loadAvailableSports fills in the
 * sport groups, and the select callbacks edit the set of chosen slugs. Every change goes through
 * updateState. Saving reports newly chosen sports to analytics before it hands the selection to
 * the caller.
 */
package filtersports

import home.modules.ModuleAnalyticsTracker as Analytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import sport.SportListingFiltersRepository as FilterRepository
import androidx.lifecycle.ViewModel
import app.ui.mapping.UiFilterOptions
import app.ui.mapping.toUiFilterOptions
import com.torlatra.app.core.api.models.SportListingFilter
import com.torlatra.app.core.api.models.SportListingFilters
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow

class FilterSportsViewModel(
    private val repository: FilterRepository,
    private val analytics: Analytics
) : ViewModel() {

    /**
     * Holds pending sport loads and is disposed in onCleared, so late results can't update a
     * cleared view model.
     */
    private val disposables = CompositeDisposable()
    /**
     * Base for every copy the callbacks make; updateState keeps it equal to liveState.
     */
    private var uiState = FilterSportsUiState()

    val liveState = MutableStateFlow(uiState)

    fun initialize(
        rerun: Boolean,
        seeAllChannels: Boolean,
        selectedFilters: Set<String>,
        onSave: (List<String>) -> Unit,
        onDismiss: () -> Unit
    ) {
        // Replaces the whole state, so availableFilters goes back to null, and a list already
        // loaded is lost; call loadAvailableSports after this. The onSave lambda captures the
        // starting selection so applyFilters can tell which sports were added.
        updateState(
            FilterSportsUiState(
                selectedFilters = selectedFilters,
                onSelect = ::onSelectFilter,
                onUnselect = ::onUnselectFilter,
                onSelectAll = ::onSelectAll,
                unSelectAll = ::onUnselectAll,
                onRetry = ::loadAvailableSports,
                onSave = { applyFilters(onSave, selectedFilters) },
                onDismiss = { onDismiss() }
            )
        )
    }

    // Tracks sports that were not selected initially but are now, then saves the selection.
    // Nothing is saved while the available sports are not loaded.
    private fun applyFilters(onSave: (List<String>) -> Unit, initialFilters: Set<String>) {
        val sportGroups = uiState.availableFilters?.sportGroups ?: return
        // For example, starting with {a} and saving {a, b} tracks only b's name; removed sports
        // are not tracked.
        sportGroups
            .filter { it.slug !in initialFilters && it.slug in uiState.selectedFilters }
            .forEach { analytics.trackFilterSelected(it.name) }
        onSave(uiState.selectedFilters.toList())
    }

    private fun onSelectFilter(slug: String) {
        // Set union, so selecting a slug that is already selected leaves the set unchanged.
        updateState(uiState.copy(selectedFilters = uiState.selectedFilters + slug))
    }

    private fun onUnselectFilter(slug: String) {
        updateState(uiState.copy(selectedFilters = uiState.selectedFilters - slug))
    }

    private fun onSelectAll() {
        // Does nothing until sports are loaded; after that, every loaded group's slug becomes
        // selected.
        val allSlugs = uiState.availableFilters?.sportGroups?.map { it.slug }?.toSet() ?: return
        updateState(uiState.copy(selectedFilters = allSlugs))
    }

    private fun onUnselectAll() {
        updateState(uiState.copy(selectedFilters = emptySet()))
    }

    fun loadAvailableSports() {
        // The repository call runs on the io scheduler and results arrive on the main thread, so
        // updateState runs there; each retry adds another subscription.
        val disposable = repository.getSportListingFilters()
            .map { it.toUiFilterState() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onSportsLoaded(it) },
                { onError(it) }
            )
        disposables.add(disposable)
    }

    private fun onSportsLoaded(state: UiFilterOptions) {
        updateState(uiState.copy(availableFilters = state))
    }

    private fun onError(throwable: Throwable) {
        updateState(uiState.copy())
    }

    private fun SportListingFilters.toUiFilterState(): UiFilterOptions {
        return toUiFilterOptions(
            { filter -> filter.isFirstItem() },
            { filter -> filter.onSelectAction() },
            { filter -> filter.onUnselectAction() },
            { filter -> filter.onRetryAction() },
            { filter -> filter.onApplyAction() }
        )
    }

    private fun SportListingFilter.isFirstItem(): Boolean {
        return false
    }

    private fun SportListingFilter.onSelectAction(): () -> Unit {
        return { }
    }

    private fun SportListingFilter.onUnselectAction(): () -> Unit {
        return { }
    }

    private fun SportListingFilter.onRetryAction(): () -> Unit {
        return { }
    }

    private fun SportListingFilter.onApplyAction(): () -> Unit {
        return { }
    }

    private fun updateState(state: FilterSportsUiState) {
        // Assigned before publishing because the next callback builds its copy from uiState.
        uiState = state
        liveState.value = state
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
