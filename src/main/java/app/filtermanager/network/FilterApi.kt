/*
 * Declares the Retrofit endpoints for filter data. Each call returns an RxJava Single wrapping the
 * raw Response, so callers check the HTTP status themselves.
 */
package app.filtermanager.network

import com.torlatra.app.core.api.models.GenreGroupList
import com.torlatra.app.core.api.models.SportListingFilters
import com.torlatra.app.core.api.models.TopCountries
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET

interface FilterApi {
    @GET("/sport/listing/filters")
    fun getSportListingFilters(): Single<Response<SportListingFilters>>

    @GET("/genres/groups")
    fun getGenreGroups(): Single<Response<GenreGroupList>>

    /**
     * The version query parameter is fixed in the path itself.
     */
    @GET("/dictionary/topCountries?version=omega")
    fun getTopCountries(): Single<Response<TopCountries>>
}
