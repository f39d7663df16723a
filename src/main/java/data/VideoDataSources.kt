/*
 * Video sources behind the domain interfaces: a Retrofit call that maps a response to its results
 * list, and two HashMaps keyed by video id. get and put on each map are synchronized, so threads
 * never interleave on it. A put replaces the list stored for that id, and neither map outlives the
 * process.
 */
package data

import com.torlatra.app.video.data.model.Video
import com.torlatra.app.video.data.model.VideoResponse
import domain.CacheDataSource
import domain.DatabaseDataSource
import domain.NetworkDataSource
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

/** The service bus's video endpoint. */
interface ServiceBusApi {
    /**
     * The id fills the videoId path segment, e.g. 42 requests video/42 against the service's base
     * URL.
     */
    @GET("video/{videoId}")
    fun videos(@Path("videoId") videoId: Int): Single<VideoResponse>
}

class CacheDataSourceImpl : CacheDataSource {
    private val videos = HashMap<Int, List<Video>>()

    @Synchronized override fun get(videoId: Int): List<Video>? = videos[videoId]

    @Synchronized override fun put(videoId: Int, videos: List<Video>) {
        this.videos[videoId] = videos
    }
}

class DatabaseDataSourceImpl : DatabaseDataSource {
    private val videos = HashMap<Int, List<Video>>()

    @Synchronized override fun get(videoId: Int): List<Video>? = videos[videoId]

    @Synchronized override fun put(videoId: Int, videos: List<Video>) {
        this.videos[videoId] = videos
    }
}

class NetworkDataSourceImpl(private val service: ServiceBusApi) : NetworkDataSource {
    override fun videosFor(videoId: Int): Single<List<Video>> = service.videos(videoId).map { it.results }
}
