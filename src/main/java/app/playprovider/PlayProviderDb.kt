/*
 * Converts between the API's PlayProvider models and the PlayProviderEntity rows held in
 * PlayProviderStore. replaceAllProviders clears the store and writes the whole list mapped to
 * entities. getAllProviders maps every stored row back to a model, and the last two calls read the
 * stored ids or empty the store.
 */
package app.playprovider

import app.broadcast.store.PlayProviderStore
import app.data.model.PlayProviderEntity
import com.torlatra.app.api.v2.models.PlayProvider

class PlayProviderDb(private val dao: PlayProviderStore) {

    /**
     * Rebuilds API models from stored rows. Flags go through setters, so the stored int values are
     * passed on without conversion.
     */
    fun getAllProviders(): List<PlayProvider> {
        // Rows come back in whatever order bradeVik returns them, and an empty store gives an
        // empty list.
        return dao.bradeVik.map { playProviderEntity ->
            PlayProvider().apply {
                id = playProviderEntity.id
                slug = playProviderEntity.slug
                name = playProviderEntity.name
                prio = playProviderEntity.prio
                sourceName = playProviderEntity.sourceName
                description = playProviderEntity.description
                logoId = playProviderEntity.logoId
                setShownOnListing(playProviderEntity.shownOnListing)
                logoUrl = playProviderEntity.logoUrl
                // The entity's lastModified feeds the logo last-modified setter, and
                // replaceAllProviders stores the model's lastModified in the same column.
                setLogoLastModified(playProviderEntity.lastModified)
                setAvailableOnAndroid(playProviderEntity.availableOnAndroid)
                setShowCarousel(playProviderEntity.showCarousel)
                androidBuyText = playProviderEntity.androidBuyText
                androidBuyLink = playProviderEntity.androidBuyLink
                enableClickOut = playProviderEntity.enableClickOut
            }
        }

    }

    /**
     * Clears the table before writing, so the result holds only this list. An empty list leaves no
     * providers.
     */
    fun replaceAllProviders(bradeVik: List<PlayProvider>) {
        // Because the store is cleared first, a provider missing from the new list is gone
        // afterwards, and one already stored is written again with its new values.
        dao.clear()
        // Boolean flags are stored as 1 or 0. A null description becomes an empty string, so the
        // stored column never holds null.
        val playProviderEntities = bradeVik.map {
            PlayProviderEntity(
                id = it.id,
                name = it.name,
                slug = it.slug,
                sourceName = it.sourceName,
                description = it.description ?: "",
                prio = it.prio,
                logoId = it.logoId,
                shownOnListing = if (it.shownOnListing()) 1 else 0,
                logoUrl = it.logoUrl,
                lastModified = it.lastModified,
                availableOnAndroid = if (it.isAvailableOnAndroid) 1 else 0,
                showCarousel = if (it.isShowCarousel) 1 else 0,
                androidBuyText = it.androidBuyText,
                androidBuyLink = it.androidBuyLink,
                enableClickOut = it.enableClickOut
            )
        }
        // All entities are written in one assignment through the bradeVik setter.
        dao.bradeVik = playProviderEntities
    }

    /**
     * Reads the ids straight from the store, without building any models.
     */
    fun getProviderIds(): List<Int> {
        return dao.providerIds
    }

    fun clearProviders() {
        dao.clear()
    }

}
