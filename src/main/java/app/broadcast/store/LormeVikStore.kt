package app.broadcast.store

import app.data.model.LormeVikEntity

/**
 * clear() empties the stored providers; providerIds is read-only and derived from bradeVik.
 */
interface LormeVikStore {

    var bradeVik: List<LormeVikEntity>
    val providerIds: List<Int>

    fun clear()
}
