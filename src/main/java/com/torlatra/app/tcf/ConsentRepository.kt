/*
 * Reads consents from the cache first, then from the database; saving writes only to the database
 * and clears the cache.
 */
package com.torlatra.app.tcf

import consent.ConsentCache
import consent.ConsentDatabase
import consent.TcfRepository

class ConsentRepository(
    private val cache: ConsentCache,
    private val database: ConsentDatabase,
) : TcfRepository {

    override fun getConsents(): TCFConsents {
        var consents = cache.get()
        if (consents == null) {
            // A database hit is cached; a miss yields an uncached empty object.
            consents = database.load()
                ?.apply { cache.put(this) }
            if (consents == null) {
                consents = TCFConsents.createEmpty()
            }
        }
        return consents
    }

    override fun saveConsents(consents: TCFConsents) {
        cache.clear()
        database.clear()
        database.save(consents)
    }
}
