/*
 * Declares the contracts of the video screen's data layer. A Repository produces a video list for
 * an id as a Single. A cache source and a database source are read and written synchronously by
 * video id, and a network source fetches asynchronously. Navigator and UrlResolver declare no
 * members.
 */
package domain

import com.torlatra.app.video.data.model.Video
import io.reactivex.Single

/** The video screen's arguments: the id of the video to show, -1 when none was passed. */
interface Arguments {
    fun getVideoId(): Int
}

/** Navigation out of the video screen. */
interface Navigator

/** Tracks the video screen (the analytics handed to its view model). */
interface UrlResolver

/** The videos of one video id. */
interface Repository {
    fun videosFor(videoId: Int): Single<List<Video>>
}

/** Videos kept for the app's lifetime of this source, by video id. */
interface CacheDataSource {
    fun get(videoId: Int): List<Video>?
    fun put(videoId: Int, videos: List<Video>)
}

/** Stored videos, by video id. */
interface DatabaseDataSource {
    fun get(videoId: Int): List<Video>?
    fun put(videoId: Int, videos: List<Video>)
}

/** Videos fetched from the service bus. */
interface NetworkDataSource {
    fun videosFor(videoId: Int): Single<List<Video>>
}
