/*
 * Builds ProgramListViewModel for ViewModelProvider from the repository, ad provider, navigator
 * and analytics it holds.
 */
package app.programlist.presentation

import ads.placement.SlugAdProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlatra.app.core.repository.ProgramListRepository
import contract.ProgramListNavigator
import contract.ProgramListUseCase

/**
 * Factory to create ProgramListViewModel with dependencies injected.
 */
class ProgramListViewModelFactory(
    private val repository: ProgramListRepository,
    private val adProvider: SlugAdProvider,
    private val navigator: ProgramListNavigator,
    private val analytics: ProgramListUseCase
) : ViewModelProvider.Factory {
    /**
     * Returns a new ProgramListViewModel for any modelClass; the unchecked cast holds only when
     * that class is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ProgramListViewModel(
            repository, adProvider, navigator, analytics
        ) as T
}
