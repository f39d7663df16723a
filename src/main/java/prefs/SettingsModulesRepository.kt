/*
 * Declares reactive settings module operations: changes and cache work return Completables,
 * available modules a Single list, and module ids an Observable taking a forceNetwork flag.
 */
package prefs

import com.torlatra.app.prefs.available.AvailableModule
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface SettingsModulesRepository {

    fun refreshModules(): Completable
    fun clearCache(): Completable

    fun fetchAvailableModules(): Single<List<AvailableModule>>

    fun enableModule(moduleId: String): Completable
    fun disableModule(moduleId: String): Completable
    fun resetModules(): Completable

    fun fetchModuleIds(forceNetwork: Boolean): Observable<List<String>>
}
