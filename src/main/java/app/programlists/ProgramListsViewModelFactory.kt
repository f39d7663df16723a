/*
 * Builds ProgramListsViewModel from the injected repository and analytics, so a ViewModelProvider
 * can create it with constructor arguments. The caller still has to set the navigator afterwards.
 */
package app.programlists

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.details.ui.DetailsScreenNavigator
import app.details.ui.DetailsScreenState
import javax.inject.Inject

class ProgramListsViewModelFactory @Inject constructor(
  private val repository: DetailsScreenState,
  private val analytics: DetailsScreenNavigator,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Always builds this view model whatever class is asked for, so the unchecked cast only
        // succeeds for ProgramListsViewModel.
        return ProgramListsViewModel(repository, analytics) as T
    }
}
