/*
 * Declares a writer, cacheModules, alongside an Observable that readers subscribe to for the list
 * of modules.
 */
package app.modules

import com.torlatra.app.prefs.available.AvailableModule
import io.reactivex.Observable

/**
 * Keeps the list of available modules in memory between network fetches.
 */
interface ModulesCache {
    fun observeModules(): Observable<List<AvailableModule>>
    fun cacheModules(availableModules: List<AvailableModule>)
}
