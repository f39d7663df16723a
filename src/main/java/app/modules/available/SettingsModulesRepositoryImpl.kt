/*
 * Implements SettingsModulesRepository by forwarding each call to ModulesRepository, except the
 * available-module list, which comes from AvailableModulesRepository. It adds no logic, caching or
 * threading of its own.
 */
package app.modules.available

import app.modules.ModulesRepository
import com.torlatra.app.prefs.available.AvailableModule
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import app.availablemodules.AvailableModulesRepository
import prefs.SettingsModulesRepository

class SettingsModulesRepositoryImpl(
        private val modulesRepository: ModulesRepository,
        private val availableModulesRepository: AvailableModulesRepository
) : SettingsModulesRepository {

    /**
     * forceNetwork is passed through unchanged, and the Observable from observeModules is returned
     * without any transformation.
     */
    override fun fetchModuleIds(forceNetwork: Boolean): Observable<List<String>> {
        return modulesRepository.observeModules(forceNetwork)

    }

    override fun fetchAvailableModules(): Single<List<AvailableModule>> {
        return availableModulesRepository.getAvailableModules()
    }

    override fun enableModule(moduleId: String): Completable {
        return modulesRepository.addModules(moduleId)
    }



    override fun disableModule(moduleId: String): Completable {
        return modulesRepository.removeModules(moduleId)
    }




    /**
     * Refresh, reset and cache-clear map to the three sync methods of ModulesRepository. They sync
     * edited, preset and channel tags, respectively.
     */
    override fun refreshModules(): Completable {
        return modulesRepository.syncEditedTags()
    }

    override fun resetModules(): Completable {
        return modulesRepository.syncPresetTags()
    }

    override fun clearCache(): Completable = modulesRepository.syncChannelTags()

}
