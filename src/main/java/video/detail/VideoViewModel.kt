/*
 * Loads one video for the id found in the arguments and exposes the result as a VideoState
 * StateFlow. setState keeps currentState and the flow in step, and each update copies the previous
 * state. Repository work runs on the IO scheduler. Results come back on the main thread, and their
 * subscription is held in a CompositeDisposable.
 */
package video.detail

import androidx.lifecycle.ViewModel
import com.torlatra.app.video.data.model.Video
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import domain.Navigator
import domain.UrlResolver
import domain.Arguments
import domain.Repository

class VideoViewModel(
    private val arguments: Arguments,
    private val repository: Repository,
    private val analytics: UrlResolver,
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private var currentState: VideoState = VideoState()
    /**
     * StateFlow only emits when the new value differs, so setting an equal VideoState produces no
     * update.
     */
    private val mutableState: MutableStateFlow<VideoState> = MutableStateFlow(currentState)
    val stateFlow: StateFlow<VideoState> = mutableState

    lateinit var navigator: Navigator

    private fun setState(value: VideoState) {
        currentState = value
        mutableState.value = value
    }

    fun load() {
        val videoId = arguments.getVideoId()
        // -1 means no video id was passed in the arguments
        if (videoId == -1) {
            // Returns before any subscription is made, so no repository call happens for a missing
            // id.
            setState(currentState.copy(error = IllegalArgumentException("Video id is not provided")))
            return
        }
        repository
            .videosFor(videoId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { onVideosLoaded(it) }, Consumer { onLoadError(it) })
            .addTo(disposables)
    }

    override fun onCleared() {
        disposables.clear()
    }

    private fun onVideosLoaded(videos: List<Video>) {
        // Only the first video is used; an empty list leaves video null.
        val video = videos.firstOrNull()
        setState(currentState.copy(isLoading = false, video = video))
    }

    private fun onLoadError(throwable: Throwable) {
        // Other fields are copied, so an earlier loaded video stays alongside the new error.
        setState(currentState.copy(error = throwable))
    }
}
