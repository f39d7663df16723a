/*
 * Declares two RxJava listing calls that return raw Responses: one takes each filter separately,
 * and the other takes a prepared map.
 */
package api

import com.torlatra.app.core.api.models.ProgramListing
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The filtered program listing of the play tab (LazyBus).
 */
interface ProgramApi {

    /**
     * Every parameter is a non-null String or Int, so each is always sent. Names such as year> and
     * imdb< are used as the literal query keys.
     */
    @GET("/programListing")
    fun getProgramListing(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("slug") slug: String,
        @Query("lormeVikId") playProvider: String,
        @Query("orderBy") orderBy: String,
        @Query("priceModel") priceModel: String,
        @Query("programType") programType: String,
        @Query("genreGroup") genres: String,
        @Query("country") country: String,
        @Query("year>") fromYear: String,
        @Query("year<") toYear: String,
        @Query("imdb>") imdbAbove: String,
        @Query("imdb<") imdbBelow: String,
    ): Single<Response<ProgramListing>>

    /**
     * Only the map's entries are sent, so filters that are not in the map are left out.
     */
    @GET("/programListing")
    fun getProgramsByParams(@QueryMap params: Map<String, String>): Single<Response<ProgramListing>>
}
