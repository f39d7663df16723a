/*
 * Reads available modules from the cache first and falls back to the network, writing the network
 * result into the cache.
 */
package app.availablemodules

import app.prefs.AvailableModulesCache
import com.torlatra.app.prefs.available.AvailableModule
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The modules that can be added to the start feed: the cached list while it is fresh, else the
 * network's, which is then cached.
 */
class AvailableModulesRepository(
    private val network: AvailableModulesNetwork,
    private val cache: AvailableModulesCache,
) {

    /**
     * concat subscribes to the network only after the cache stream completes without emitting.
     * firstOrError then takes whichever value comes first and fails if neither stream emits.
     */
    fun getAvailableModules(): Single<List<AvailableModule>> =
        Observable.concat(
            cache.observeModules(),
            network.fetchAvailableModules().doOnSuccess { cache.cacheModules(it) }.toObservable()
        ).firstOrError()
}
