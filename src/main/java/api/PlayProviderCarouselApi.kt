/*
 * Declares a suspending call that returns the response body directly; a non-2xx status throws.
 */
package api

import com.torlatra.app.core.api.models.PlayProviderCarousel
import retrofit2.http.GET

/**
 * The carousel of play providers (LazyBus).
 */
interface PlayProviderCarouselApi {

    @GET("/playProvider/carousel")
    suspend fun getPlayProviderCarousel(): PlayProviderCarousel
}
