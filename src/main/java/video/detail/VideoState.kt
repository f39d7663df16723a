/*
 * Snapshot of the video detail screen: loading flag, error and video.
 */
package video.detail

import com.torlatra.app.video.data.model.Video

data class VideoState(
    val isLoading: Boolean = false,
    val error: Throwable? = null,
    val video: Video? = null,
)
