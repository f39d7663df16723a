package app.mymodules

import io.reactivex.functions.BiFunction
import com.torlatra.app.account.AccountManager

/**
 * Generic only so it fits BiFunction; it only works with a module map and AccountManager.AccountState,
 * and any other type fails its casts at runtime.
 */
class ModulesAccountCombiner<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {
    override fun apply(t1: T1, t2: T2): R =
        when (t2 as AccountManager.AccountState) {
            is AccountManager.AccountState.Anonymous -> {
                // The module list is dropped when the user is anonymous.
                MyModulesViewModel.ModulesResult.NotLoggedIn() as R
            }
            is AccountManager.AccountState.Authenticated -> {
                MyModulesViewModel.ModulesResult.Loaded(t1 as Map<String, Any>) as R
            }
        }
}
