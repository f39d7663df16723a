package video.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import video.UrlResolver
import video.VideoArguments
import video.VideoRepository

class VideoViewModelFactory(
    private val arguments: VideoArguments,
    private val repository: VideoRepository,
    private val analytics: UrlResolver,
) : ViewModelProvider.Factory {

    /**
     * modelClass is not checked; every request gets a VideoViewModel, and the unchecked cast fails
     * only where the caller expects another type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return VideoViewModel(
            arguments = arguments,
            repository = repository,
            analytics = analytics,
        ) as T
    }
}
