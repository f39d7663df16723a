/*
 * Supplies the video id for Arguments from a VideoFragment's argument bundle.
 */
package app.player.tracking

import domain.Arguments
import app.video.integration.VideoFragment

class FragmentVideoIdProvider(private val fragment: VideoFragment): Arguments {

    override fun getVideoId(): Int {
        val id = fragment.arguments?.getString("extra_video_id")?.toIntOrNull()
        // Missing arguments, a missing key or non-numeric text such as "abc" all yield -1.
        return id ?: -1
    }
}
