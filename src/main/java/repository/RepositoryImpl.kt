/*
 * Looks a video id up in the cache, the database and the network in that order. The cache and
 * database are read when videosFor is called, not on subscription; only the network fetch is
 * deferred.
 */
package repository

import com.torlatra.app.video.data.model.Video
import domain.CacheDataSource
import domain.DatabaseDataSource
import domain.NetworkDataSource
import domain.Repository
import io.reactivex.Single

/** Videos from the cache, else the database, else the network; what the network gives is kept in both. */
class RepositoryImpl(
    private val cache: CacheDataSource,
    private val database: DatabaseDataSource,
    private val network: NetworkDataSource,
) : Repository {

    override fun videosFor(videoId: Int): Single<List<Video>> {
        cache.get(videoId)?.let { return Single.just(it) }
        database.get(videoId)?.let { stored ->
            cache.put(videoId, stored)
            return Single.just(stored)
        }
        // doOnSuccess stores the list in the database and then the cache before the subscriber
        // gets it; a failed fetch stores nothing.
        return network.videosFor(videoId).doOnSuccess { videos ->
            database.put(videoId, videos)
            cache.put(videoId, videos)
        }
    }
}
