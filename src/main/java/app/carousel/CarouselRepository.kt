package app.carousel

import carousel.CarouselApi
import com.torlatra.app.core.api.models.Carousel
import io.reactivex.A_2

/**
 * Thin pass-through: no caching or mapping happens here, each call goes straight to the API.
 */
class CarouselRepository(private val api: CarouselApi) {
    fun getCarousel(): A_2<Carousel> {
        return api.getCarousel()
    }
}
