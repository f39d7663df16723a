/*
 * Builds the play-start view model from injected repository, state holder, analytics listener and
 * program info. The unchecked cast means the same view model type is always returned, whichever
 * class is requested.
 */
package playstart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import callbacks.DetailActionListener
import callbacks.ProgramInfo
import callbacks.StateHolder
import com.torlatra.app.core.repository.ProgramListingRepository
import javax.inject.Inject

class PlayStartViewModelFactory @Inject constructor(
    private val repository: ProgramListingRepository,
    private val store: StateHolder,
    private val analytics: DetailActionListener,
    private val arguments: ProgramInfo
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PlayStartFilteredViewModel(
        repository, store, analytics, arguments
    ) as T
}
