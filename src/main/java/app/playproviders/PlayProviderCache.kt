/*
 * Stores the provider list and the provider id list in TvCache under two fixed keys, with a save
 * and a read for each and one clear for both. Reads check isCached first and return an empty list
 * when the key is absent, so callers cannot tell a missing entry from a cached empty list.
 */
package app.playproviders

import com.torlatra.app.TvCache
import com.torlatra.app.api.v2.models.PlayProvider

class PlayProviderCache(
    private val cache: TvCache
) {

    companion object {

        private const val CACHE_KEY_ALL_PLAY_PROVIDERS = "play_providers_all"
        private const val CACHE_KEY_ALL_PLAY_PROVIDER_IDS = "play_providers_all_ids"
    }

    /**
     * Removes both the provider list and the id list, so neither outlives the other.
     */
    fun clearPlayProviders() {
        cache.remove(CACHE_KEY_ALL_PLAY_PROVIDERS)
        cache.remove(CACHE_KEY_ALL_PLAY_PROVIDER_IDS)
    }


    fun savePlayProviders(allPlayProviders: List<PlayProvider>) {
        // The list and the ids are stored under separate keys and must be saved separately.
        cache.put(CACHE_KEY_ALL_PLAY_PROVIDERS, allPlayProviders, 0)
    }


    /**
     * Returns an empty list when nothing is cached under the key.
     */
    fun getPlayProviders(): List<PlayProvider> {
        return if (cache.isCached(CACHE_KEY_ALL_PLAY_PROVIDERS)) {
            // Unchecked cast: a value of another type under this key fails only when an element is
            // read.
            cache[CACHE_KEY_ALL_PLAY_PROVIDERS] as List<PlayProvider>
        } else {
            emptyList()
        }
    }


    /**
     * This is independent of savePlayProviders. Saving one list leaves the other key as it was, so
     * the two can hold lists from different fetches until clearPlayProviders removes both.
     */
    fun savePlayProviderIds(playProviderIds: List<Int>) {
        cache.put(CACHE_KEY_ALL_PLAY_PROVIDER_IDS, playProviderIds, 0)
    }


    fun getPlayProviderIds(): List<Int> {
        return if (cache.isCached(CACHE_KEY_ALL_PLAY_PROVIDER_IDS)) {
            cache[CACHE_KEY_ALL_PLAY_PROVIDER_IDS] as List<Int>
        } else {
            emptyList()
        }
    }
}
