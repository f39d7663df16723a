/*
 * Declares the RxJava sport calls, all returning raw Responses, so callers check the status
 * themselves.
 */
package api

import com.torlatra.app.core.api.models.RecommendedSportEvents
import com.torlatra.app.core.api.models.SportArticles
import com.torlatra.app.core.api.models.SportEventListing
import com.torlatra.app.core.api.models.Standings
import com.torlatra.app.core.api.models.SportListingFilters
import com.torlatra.app.core.api.models.SportListingQuickFilters
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Sport listing, filters, standings, recommendations and articles (LazyBus).
 */
interface SportApi {

    /**
     * The listing and the standings take free-form query maps, so the callers choose which filters
     * are sent.
     */
    @GET("/sport/listing")
    fun getSportListing(@QueryMap query: Map<String, String>): Single<Response<SportEventListing>>

    /**
     * All three slugs are non-null, so each query parameter is always sent.
     */
    @GET("/sport/listing/quickFilters")
    fun getSportListingQuickFilters(
        @Query("sportSlug") sportSlug: String,
        @Query("tournamentSlug") tournamentSlug: String,
        @Query("occasionSlug") occasionSlug: String,
    ): Single<Response<SportListingQuickFilters>>

    @GET("/sport/listing/filters")
    fun getFilters(): Single<Response<SportListingFilters>>

    @GET("/sport/standings")
    fun getStandings(@QueryMap query: Map<String, String>): Single<Response<Standings>>

    /**
     * Both the recommendation and article calls are keyed by a single event id.
     */
    @GET("/sport/recommend")
    fun getRecommendedSportEvents(@Query("welleNiaEventId") welleNiaEventId: String): Single<Response<RecommendedSportEvents>>

    /**
     * Unlike the other calls here, this one returns an Observable instead of a Single.
     */
    @GET("/sport/articles")
    fun getSportArticles(@Query("welleNiaEventId") welleNiaEventId: String): Observable<Response<SportArticles>>
}
