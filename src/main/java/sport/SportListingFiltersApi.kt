/*
 * Retrofit binding for one parameterless GET of the sport listing filters, delivered once as a
 * Single.
 */
package sport

import com.torlatra.app.core.api.models.SportListingFilters
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET

interface SportListingFiltersApi {

    /**
     * Wrapped in Response, so HTTP error codes arrive as values, not as errors.
     */
    @GET("/sport/listing/filters")
    fun fetchListingFilters(): Single<Response<SportListingFilters>>

}
