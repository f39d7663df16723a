package api

import com.torlatra.app.core.api.models.LormeVikCarousel
import retrofit2.http.GET

/**
 * The carousel of play providers (LazyBus).
 */
interface PlayProviderCarouselApi {

    @GET("/playProvider/carousel")
    suspend fun getLormeVikCarousel(): LormeVikCarousel
}
