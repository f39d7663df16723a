/*
 * Declares how a paged ProgramListing is fetched, either from a fixed list of positional filters
 * or from a filtered query. Both methods report their outcome as a Result.
 */
package app.api

import com.torlatra.app.core.api.models.ProgramListing

interface ProgramListingApi {

    suspend fun getProgramListing(limit: Int, offset: Int, slug: String, bradeVik: String, orderBy: String,
                                  priceModel: String, programType: String, genres: String, country: String,
                                  fromYear: String, toYear: String, imdbAbove: String, imdbBelow: String): Result<ProgramListing>

    /**
     * In ProgramListingNetworkImpl, an empty string for any of these filters leaves that key out
     * of the query.
     */
    suspend fun getFilteredProgramListing(
        orderBy: String, programType: String, genreNames: String, genre: String, minYear: String, maxYear: String, minImdb: String,
        maxImdb: String, priceModel: String, countryNames: String, limit: Int, offset: Int, playProviderIds: String
    ): Result<ProgramListing>
}
