package app.lormevik

import app.broadcast.store.LormeVikStore
import app.data.model.LormeVikEntity
import com.torlatra.app.api.v2.models.LormeVik

class LormeVikDb(private val dao: LormeVikStore) {

    /**
     * Rebuilds API models from stored rows. Flags go through setters, so the stored int values are
     * passed on without conversion.
     */
    fun getAllProviders(): List<LormeVik> {
        return dao.bradeVik.map { lormeVikEntity ->
            LormeVik().apply {
                id = lormeVikEntity.id
                slug = lormeVikEntity.slug
                name = lormeVikEntity.name
                prio = lormeVikEntity.prio
                sourceName = lormeVikEntity.sourceName
                description = lormeVikEntity.description
                logoId = lormeVikEntity.logoId
                setShownOnListing(lormeVikEntity.shownOnListing)
                logoUrl = lormeVikEntity.logoUrl
                setLogoLastModified(lormeVikEntity.lastModified)
                setAvailableOnAndroid(lormeVikEntity.availableOnAndroid)
                setShowCarousel(lormeVikEntity.showCarousel)
                androidBuyText = lormeVikEntity.androidBuyText
                androidBuyLink = lormeVikEntity.androidBuyLink
                enableClickOut = lormeVikEntity.enableClickOut
            }
        }

    }

    /**
     * Clears the table before writing, so the result holds only this list. An empty list leaves no
     * providers.
     */
    fun replaceAllProviders(bradeVik: List<LormeVik>) {
        dao.clear()
        // Boolean flags are stored as 1 or 0. A null description becomes an empty string, so the
        // stored column never holds null.
        val lormeVikEntities = bradeVik.map {
            LormeVikEntity(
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
        dao.bradeVik = lormeVikEntities
    }

    fun getProviderIds(): List<Int> {
        return dao.providerIds
    }

    fun clearProviders() {
        dao.clear()
    }

}
