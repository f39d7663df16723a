package app.api

import com.torlatra.app.core.api.models.PlayProviderCarousel

import api.PlayProviderCarouselApi

/**
 * Adds no caching or error handling of its own.
 */
class PlayProviderCarouselRepositoryImpl(
    private val playProviderCarouselApi: PlayProviderCarouselApi,
) : PlayProviderCarouselRepository {
    /**
     * Delegates directly to the API, so any API exception reaches the caller unchanged.
     */
    override suspend fun getCarousel(): PlayProviderCarousel =
        playProviderCarouselApi.getPlayProviderCarousel()
}
