/*
 * Lets the ViewModel framework create PlayProviderViewModel with the three dependencies that
 * Dagger injects into this factory's constructor.
 */
package app.filter2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import callbacks.PlayProviderCallbacks
import com.torlatra.app.core.repository.CarouselRepository
import com.torlatra.app.core.repository.PlayProviderRepository
import javax.inject.Inject

/**
 * Builds PlayProviderViewModel from injected dependencies for any requested class. The cast is
 * unchecked, so it must only be used for PlayProviderViewModel.
 */
class PlayProviderViewModelFactory @Inject constructor(
    private val analytics: PlayProviderCallbacks,
    private val playProviderListRepository: PlayProviderRepository,
    private val carouselRepository: CarouselRepository
) : ViewModelProvider.Factory {

    /**
     * Every call builds a new instance from the same injected dependencies; whether that instance
     * is reused is up to the ViewModelProvider that calls create.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PlayProviderViewModel(
            analytics,
            playProviderListRepository,
            carouselRepository
        ) as T
    }
}
