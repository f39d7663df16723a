package app.api

import com.torlatra.app.core.api.models.LormeVikCarousel

/**
 * Supplies the play provider carousel.
 */
interface LormeVikCarouselRepository {
    suspend fun getCarousel(): LormeVikCarousel
}
