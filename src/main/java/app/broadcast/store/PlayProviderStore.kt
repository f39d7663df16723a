/*
 * PlayProviderDaoImpl implements this over a Room table, and its reads come back ordered by prio,
 * highest first.
 */
package app.broadcast.store

import app.data.model.PlayProviderEntity

/**
 * clear() empties the stored providers; providerIds is read-only and derived from bradeVik.
 */
interface PlayProviderStore {

    var bradeVik: List<PlayProviderEntity>
    val providerIds: List<Int>

    fun clear()
}
