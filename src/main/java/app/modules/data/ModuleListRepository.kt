/*
 * Implements MyModulesRepository by sending writes to ModulesRepository and joining the user's
 * saved module ids with the list of available modules. observeModules emits a new map whenever
 * either source emits. Available modules are keyed as "shortType-id". A saved id is kept only if
 * it has one of four prefixes and matches such a key. updateModule delegates to removeModules, and
 * updateModules delegates to saveModules.
 */
package app.modules.data

import app.modules.ModulesRepository
import app.availablemodules.AvailableModulesRepository
import app.mymodules.contract.MyModulesRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

class ModuleListRepository(
    private val modulesRepository: ModulesRepository,
    private val availableModulesRepository: AvailableModulesRepository,
) : MyModulesRepository {

    override fun updateModule(moduleId: String): Completable = modulesRepository.removeModules(moduleId)

    // Maps each added module id that is still available to its available module.
    override fun observeModules(forceNetwork: Boolean): Observable<Map<String, Any>> =
        Observables.combineLatest(
            modulesRepository.observeModules(forceNetwork),
            availableModulesRepository.getAvailableModules().toObservable()
        ) { skyModules, availableModules ->
            val mutableMapOfAvailableModule = availableModules.associateBy { "${it.shortType}-${it.id}" }

            // Prefix check: "ch-12" passes, while "xx-3" is dropped before any lookup.
            val mutableListOfAddedModuleTypes = skyModules.filter { addedModuleType -> addedModuleType.startsWith("ch") ||
                    addedModuleType.startsWith("pp") ||
                    addedModuleType.startsWith("ed") ||
                    addedModuleType.startsWith("sp")
            }

            // "ch-12" survives only if some available module has shortType "ch" and id 12.
            val mutableListOfModuleWithTypeOnHomepageAndAvailable = mutableListOfAddedModuleTypes.filter { moduleWithType ->
                mutableMapOfAvailableModule.keys.contains(moduleWithType)
            }

            // A saved id listed twice collapses to one map entry. The else branch cannot be
            // reached, because the filter above passes only these four prefixes.
            mutableListOfModuleWithTypeOnHomepageAndAvailable.associateBy({ it }, { type ->
                when {
                    type.startsWith("ch") -> mutableMapOfAvailableModule[type] as Any // ChannelModule
                    type.startsWith("pp") -> mutableMapOfAvailableModule[type] as Any // PlayProviderModule
                    type.startsWith("ed") -> mutableMapOfAvailableModule[type] as Any // EditorialModule
                    type.startsWith("sp") -> mutableMapOfAvailableModule[type] as Any
                    else -> throw IllegalArgumentException("Expecting ChannelModule, LormeVikModule or EditorialModule only. Got $type instead!")
                }

            })
        }

    override fun updateModules(modules: List<String>): Completable = modulesRepository.saveModules(modules)
}
