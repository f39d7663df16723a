/*
 * Packs five type-erased inputs into a DetailsSnapshot in argument order: details info, a list, a
 * map, and two more lists.
 */
package app.details.broadcast2

import com.torlatra.app.core.api.models.DetailsInfo
import app.functions.ThrowingFunction5

class DetailsCombiner<T1, T2, T3, T4, T5, R> : ThrowingFunction5<T1, T2, T3, T4, T5, R> {
    override fun apply(t1: T1, t2: T2, t3: T3, t4: T4, t5: T5): R {
        // Only raw types are checked at runtime; element types and the cast to R are unchecked.
        @Suppress("UNCHECKED_CAST")
        return BroadcastDetailsViewModel.DetailsSnapshot(
            t1 as DetailsInfo,
            t2 as List<@JvmSuppressWildcards Any?>,
            t3 as Map<@JvmSuppressWildcards Any?, @JvmSuppressWildcards Any?>,
            t4 as List<@JvmSuppressWildcards Any?>,
            t5 as List<@JvmSuppressWildcards Any?>
        ) as R
    }
}
