package app.channels.data

import sources.ChannelCache
import sources.ChannelNetwork
import com.torlatra.app.api.v2.models.Channel
import io.reactivex.Single

class ChannelRepository(
    private val cache: ChannelCache,
    private val db: ChannelLocalStore,
    private val network: ChannelNetwork
) {

    /** Fetch from network and cache + persist */
    fun fetchAndCacheChannels(): Single<List<Channel>> {
        // After this succeeds the cache is left empty, so the next cache-first read falls through
        // to the database.
        return network.fetchChannels()
            .doOnSuccess { channels: List<Channel> -> replaceAllChannels(this, channels) }
    }

    /** Get channels from cache, then DB, then network — first one with data wins */
    fun getChannelsFirstAvailable(): Single<List<Channel>> {

        // fromCallable delays each read until subscription. concat subscribes to the next source
        // only after the previous one completes, so the database is read only if the cache gave an
        // empty list. The network is called only if the database list is also empty.
        val fromCache = Single.fromCallable { getCachedChannels(this) }
        val dbAndCache = Single.fromCallable { getDbChannels(this) }
            .doOnSuccess { channels: List<Channel> -> cacheChannels(this, channels) }
        val fromNetwork = network.fetchChannels()
            .doOnSuccess { channels: List<Channel> -> replaceAllChannelsFromNetwork(this, channels) }

        return Single.concat(
            fromCache,
            dbAndCache,
            fromNetwork
        )
            .filter { t: List<Channel> -> isNotEmpty(t) }
            .firstOrError()
    }

    /**
     * This runs on the calling thread and never uses the network. An empty database result is also
     * written into the cache.
     */
    fun getChannelsFromCacheOrDb(): List<Channel> {
        var data = cache.getChannels()
        if (data.isEmpty()) {
            data = db.loadChannels()
            cache.setChannels(data)
        }
        return data
    }

    // -------------------- Helper Methods --------------------

    private companion object {

        /** Clears cache and database, then stores the given channels in the database */
        fun replaceAllChannels(repository: ChannelRepository, channels: List<Channel>) {
            repository.cache.clear()
            repository.db.clear()
            repository.db.saveChannels(channels)
        }

        fun getCachedChannels(repository: ChannelRepository): List<Channel> {
            return repository.cache.getChannels()
        }

        /** Replaces the cached channels with the given ones */
        fun cacheChannels(repository: ChannelRepository, channels: List<Channel>) {
            repository.cache.clear()
            repository.cache.setChannels(channels)
        }

        fun getDbChannels(repository: ChannelRepository): List<Channel> {
            return repository.db.loadChannels()
        }

        /** Clears cache and database, then stores the given channels in the database */
        fun replaceAllChannelsFromNetwork(repository: ChannelRepository, channels: List<Channel>) {
            repository.cache.clear()
            repository.db.clear()
            repository.db.saveChannels(channels)
        }

        fun isNotEmpty(channels: List<Channel>): Boolean {
            return !channels.isEmpty()
        }
    }
}
