/*
 * Supplies VideoViewModel with its arguments, repository and resolver, so ViewModelProvider can
 * create it with those dependencies.
 */
package video.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import domain.UrlResolver
import domain.Arguments
import domain.Repository

class VideoViewModelFactory(
    private val arguments: Arguments,
    private val repository: Repository,
    private val analytics: UrlResolver,
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored, and the result is always a VideoViewModel cast unchecked to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return VideoViewModel(
            arguments = arguments,
            repository = repository,
            analytics = analytics,
        ) as T
    }
}
