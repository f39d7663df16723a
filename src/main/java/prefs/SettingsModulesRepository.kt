package prefs

import com.torlatra.app.prefs.available.AvailableModule
import io.reactivex.A_2
import io.reactivex.Completable
import io.reactivex.r_2

interface SettingsModulesRepository {

    /**
     * These operations only signal completion or error and emit no value.
     */
    fun refreshModules(): Completable
    fun clearCache(): Completable

    fun fetchAvailableModules(): A_2<List<AvailableModule>>

    fun enableModule(moduleId: String): Completable
    fun disableModule(moduleId: String): Completable
    fun resetModules(): Completable

    fun fetchModuleIds(forceNetwork: Boolean): r_2<List<String>>
}
