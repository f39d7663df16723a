/*
 * Stores and reads the channel list through TvCache under one fixed key; a read gives an empty
 * list when the entry is missing or is not a List.
 */
package sources

import com.torlatra.app.TvCache
import com.torlatra.app.api.v2.models.Channel

/**
 * The channel settings' memory cache, kept in the process-wide TvCache under one key that never
 * expires; empty when nothing is cached.
 */
class ChannelCache(private val tvCache: TvCache) {

    @Suppress("UNCHECKED_CAST")
    fun getChannels(): List<Channel> = tvCache.get(KEY) as? List<Channel> ?: emptyList()

    fun setChannels(channels: List<Channel>) = tvCache.put(KEY, channels, 0)

    fun clear() = tvCache.remove(KEY)

    private companion object {
        const val KEY = "settings_channels"
    }
}
