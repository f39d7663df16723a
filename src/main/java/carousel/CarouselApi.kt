/*
 * Retrofit endpoint that fetches the carousel once and declares which capabilities the client
 * supports.
 */
package carousel

import com.torlatra.app.core.api.models.Carousel
import io.reactivex.Single
import retrofit2.http.GET

interface CarouselApi {
    @GET("/carousel?capabilities=link,broadcast,playProgram,trailer,programList,video")
    fun getCarousel(): Single<Carousel>
}
