/*
 * Keeps play providers in three layers: the network gives fresh lists, the database holds the last
 * successful fetch, and the in-memory cache sits in front of the database for reads. A successful
 * fetch clears the cache and rewrites the database. The two getters then refill the cache from the
 * database on their next call, and they never reach the network.
 */
package app.playprovider

import app.playproviders.PlayProviderApi as PlayProviderNetwork
import app.playproviders.PlayProviderCache
import com.torlatra.app.api.v2.models.PlayProvider
import io.reactivex.Single

class PlayProviderRepository(private val cache: PlayProviderCache, private val db: PlayProviderDb, private val network: PlayProviderNetwork) {

    /**
     * Storage is replaced only after the network call succeeds. On error the earlier cache and
     * database contents stay.
     */
    fun fetchProviders(): Single<List<PlayProvider>> {
        // doOnSuccess runs the replacement before the subscriber receives the list, so storage is
        // already updated when the caller sees the result.
        return network.fetchPlayProviders().doOnSuccess { replaceStoredProviders(it) }
    }

    private fun replaceStoredProviders(list: List<PlayProvider>) {
        // The cache is cleared so later reads reload from the database. This keeps the cache from
        // serving the old provider list.
        cache.clearPlayProviders()
        db.clearProviders()
        db.replaceAllProviders(list)
    }

    fun getCachedIds(): List<Int> {
        // An empty cache falls back to the database and fills the cache. If the database is also
        // empty, every call hits it again.
        return cache.getPlayProviderIds().ifEmpty {
            return@ifEmpty db.getProviderIds().also { providerIds ->
                cache.savePlayProviderIds(providerIds)
            }
        }
    }

    fun getCachedProviders(): List<PlayProvider> {
        // Same fallback as for ids: the database result is saved to the cache even when it is
        // empty.
        return cache.getPlayProviders().ifEmpty {
            return@ifEmpty db.getAllProviders().also { players ->
                cache.savePlayProviders(players)
            }
        }
    }

}
