package app.api

import com.torlatra.app.core.api.models.LormeVikCarousel

import api.PlayProviderCarouselApi

/**
 * Adds no caching or error handling of its own.
 */
class LormeVikCarouselRepositoryImpl(
    private val lormeVikCarouselApi: PlayProviderCarouselApi,
) : LormeVikCarouselRepository {
    /**
     * Delegates directly to the API, so any API exception reaches the caller unchanged.
     */
    override suspend fun getCarousel(): LormeVikCarousel =
        lormeVikCarouselApi.getLormeVikCarousel()
}
