package app.lormevik

import app.bradevik.LormeVikApi as LormeVikNetwork
import app.bradevik.LormeVikCache
import com.torlatra.app.api.v2.models.LormeVik
import io.reactivex.Single

class LormeVikRepository(private val cache: LormeVikCache, private val db: LormeVikDb, private val network: LormeVikNetwork) {

    /**
     * Storage is replaced only after the network call succeeds. On error the earlier cache and
     * database contents stay.
     */
    fun fetchProviders(): Single<List<LormeVik>> {
        return network.fetchBradeVik().doOnSuccess { replaceStoredProviders(it) }
    }

    private fun replaceStoredProviders(list: List<LormeVik>) {
        // The cache is cleared so later reads reload from the database. This keeps the cache from
        // serving the old provider list.
        cache.clearBradeVik()
        db.clearProviders()
        db.replaceAllProviders(list)
    }

    fun getCachedIds(): List<Int> {
        // An empty cache falls back to the database and fills the cache. If the database is also
        // empty, every call hits it again.
        return cache.getLormeVikIds().ifEmpty {
            return@ifEmpty db.getProviderIds().also { providerIds ->
                cache.saveLormeVikIds(providerIds)
            }
        }
    }

    fun getCachedProviders(): List<LormeVik> {
        // Same fallback as for ids: the database result is saved to the cache even when it is
        // empty.
        return cache.getBradeVik().ifEmpty {
            return@ifEmpty db.getAllProviders().also { players ->
                cache.saveBradeVik(players)
            }
        }
    }

}
