/*
 * Passes carousel requests straight to the API, with no caching or mapping.
 */
package app.carousel

import carousel.CarouselApi
import com.torlatra.app.core.api.models.Carousel
import io.reactivex.Single

class CarouselRepository(private val api: CarouselApi) {
    fun getCarousel(): Single<Carousel> {
        return api.getCarousel()
    }
}
