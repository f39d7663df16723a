package app.filter2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import callbacks.LormeVikCallbacks
import com.torlatra.app.core.repository.CarouselRepository
import com.torlatra.app.core.repository.LormeVikRepository
import javax.inject.Inject

/**
 * Builds LormeVikViewModel from injected dependencies for any requested class. The cast is
 * unchecked, so it must only be used for LormeVikViewModel.
 */
class LormeVikViewModelFactory @Inject constructor(
    private val analytics: LormeVikCallbacks,
    private val lormeVikListRepository: LormeVikRepository,
    private val carouselRepository: CarouselRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LormeVikViewModel(
            analytics,
            lormeVikListRepository,
            carouselRepository
        ) as T
    }
}
