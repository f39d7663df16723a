package app.playstart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlatra.app.core.repository.CarouselRepository
import javax.inject.Inject
import lormevik.filter.LormeVikListener

class PlayStartViewModelFactory @Inject constructor(
    private val analytics: LormeVikListener,
    private val lormeVikCarouselRepository: CarouselRepository
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked because this factory ignores modelClass and always builds
     * PlayStartViewModel; requesting any other type fails at the caller's use site.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PlayStartViewModel(analytics, lormeVikCarouselRepository) as T
    }
}
