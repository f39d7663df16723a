/*
 * Packs five type-erased inputs into a DetailsBundle in argument order: account state, details
 * snapshot, recommended programs, a list and remote config data. Only raw types are checked at
 * runtime; the list element type and the cast to R are unchecked.
 */
package app.details.broadcast2

import com.torlatra.app.account.AccountManager
import com.torlatra.app.core.api.models.RecommendedPrograms
import remoteconfig2.RemoteConfigData
import app.functions.ThrowingFunction5

class StateCombiner<T1, T2, T3, T4, T5, R> : ThrowingFunction5<T1, T2, T3, T4, T5, R> {
    override fun apply(t1: T1, t2: T2, t3: T3, t4: T4, t5: T5): R {
        @Suppress("UNCHECKED_CAST")
        return BroadcastDetailsViewModel.DetailsBundle(
            t1 as AccountManager.AccountState,
            t2 as BroadcastDetailsViewModel.DetailsSnapshot,
            t3 as RecommendedPrograms,
            t4 as List<@JvmSuppressWildcards Any?>,
            t5 as RemoteConfigData
        ) as R
    }
}
