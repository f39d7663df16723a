package app.mymodules.contract

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The user's start-feed modules as the my-modules screen edits them.
 */
interface MyModulesRepository {
    /**
     * Removes the module with this id from the user's modules.
     */
    fun updateModule(moduleId: String): Completable

    /**
     * The user's modules, in order, mapped to their available module.
     */
    fun observeModules(forceNetwork: Boolean): Observable<Map<String, Any>>

    /**
     * Saves the given ids as the user's modules, in this order.
     */
    fun updateModules(modules: List<String>): Completable
}
