/*
 * The call suspends, so callers need a coroutine to invoke it.
 */
package app.api

import com.torlatra.app.core.api.models.PlayProviderCarousel

/**
 * Supplies the play provider carousel.
 */
interface PlayProviderCarouselRepository {
    suspend fun getCarousel(): PlayProviderCarousel
}
