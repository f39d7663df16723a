/*
 * Builds PlayStartViewModel instances from injected analytics and carousel repository
 * dependencies.
 */
package app.playstart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlatra.app.core.repository.CarouselRepository
import javax.inject.Inject
import playprovider.filter.PlayProviderListener

class PlayStartViewModelFactory @Inject constructor(
    private val analytics: PlayProviderListener,
    private val playProviderCarouselRepository: CarouselRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Returns a new PlayStartViewModel whatever modelClass asks for; the unchecked cast fails
        // only where the result is used as another type.
        return PlayStartViewModel(analytics, playProviderCarouselRepository) as T
    }
}
