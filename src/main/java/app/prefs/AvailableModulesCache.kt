/*
 * Keeps the last available-modules list in memory for one minute. cacheModules stores the list
 * with a timestamp. observeModules emits it once, or completes empty if nothing is cached or the
 * list has expired.
 */
package app.prefs

import app.modules.ModulesCache
import com.torlatra.app.prefs.available.AvailableModule
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class AvailableModulesCache : ModulesCache {

    private var modules = emptyList<AvailableModule>()
    private var lastUpdatedMillis = 0L

    override fun observeModules(): Observable<List<AvailableModule>> {
        // Expiry is checked only on read. It clears the list, so reads stay empty until
        // cacheModules runs again.
        if (System.currentTimeMillis() > lastUpdatedMillis + CACHE_TTL_MS) {
            modules = emptyList()
        }
        return if (modules.isEmpty()) Observable.empty()
        else Observable.just(modules)
    }

    override fun cacheModules(availableModules: List<AvailableModule>) {
        modules = availableModules
        lastUpdatedMillis = System.currentTimeMillis()
    }

    companion object {
        private val CACHE_TTL_MS = TimeUnit.MINUTES.toMillis(1)
    }
}
