/*
 * Implements ProgramListingApi on top of ProgramApi, turning each Rx call into a suspend call with
 * await. getProgramListing forwards its arguments by position. getFilteredProgramListing builds a
 * query map that holds only the filters that are not empty. Both send "film and serier" as an
 * empty programType. Their error handling differs: getProgramListing catches only IOException,
 * while getFilteredProgramListing turns every Exception into a failure Result.
 */
package app.api

import api.ProgramApi
import com.torlatra.app.api.v2.TvApiException
import com.torlatra.app.core.api.models.ProgramListing
import kotlinx.coroutines.rx2.await
import java.io.IOException

class ProgramListingNetworkImpl(
    private val programListingApi: ProgramApi
) : ProgramListingApi {

    override suspend fun getProgramListing(limit: Int, offset: Int, slug: String, bradeVik: String, orderBy: String,
                                           priceModel: String, programType: String, genres: String, country: String,
                                           fromYear: String, toYear: String, imdbAbove: String, imdbBelow: String): Result<ProgramListing> {

        try {
            // "film and serier" is sent as an empty programType
            val response = programListingApi.getProgramListing(limit, offset, slug, bradeVik, orderBy, priceModel,
            if (programType == "film and serier") "" else programType, genres, country, fromYear, toYear, imdbAbove, imdbBelow).await()

            // A null body is treated like a failed status, so the !! below cannot fail on a null
            // body.
            if (!response.isSuccessful || response.body() == null) {
                // Exceptions other than IOException, thrown here or by the call above, are not
                // caught and propagate out of this suspend function.
                throw TvApiException(response.raw())
            }
            return Result.success(response.body()!!)
        } catch (e: IOException) {
            return Result.failure(e)
        }
    }

    override suspend fun getFilteredProgramListing(
      orderBy: String, programType: String, genreNames: String, genre: String, minYear: String, maxYear: String,
      minImdb: String, maxImdb: String, priceModel: String, countryNames: String, limit: Int, offset: Int, playProviderIds: String
    ): Result<ProgramListing> {
        return try {
            val params = mutableMapOf<String, String>()
            // The provider ids are sent under the lormeVikId key, the same key
            // ProgramListNetworkImpl uses.
            if (playProviderIds.isNotEmpty()) {
                params["lormeVikId"] = playProviderIds
            }
            if (orderBy.isNotEmpty()) {
                params["orderBy"] = orderBy
            }
            if (programType.isNotEmpty()) {
                // An empty programType leaves the key out. "film and serier" instead sends the key
                // with an empty value, e.g. params["programType"] = "".
                if (programType == "film and serier") {
                    params["programType"] = ""
                } else {
                    params["programType"] = programType
                }
            }
            if (genreNames.isNotEmpty()) {
                params["genreGroup"] = genreNames
            }
            // Range bounds put the operator in the key name. For example, minYear "2000" with
            // maxYear "" adds only "year>" -> "2000".
            if (minYear.isNotEmpty()) {
                params["year>"] = minYear
            }
            if (maxYear.isNotEmpty()) {
                params["year<"] = maxYear
            }
            if (minImdb.isNotEmpty()) {
                params["imdb>"] = minImdb
            }
            if (maxImdb.isNotEmpty()) {
                params["imdb<"] = maxImdb
            }
            if (priceModel.isNotEmpty()) {
                params["priceModel"] = priceModel
            }
            if (countryNames.isNotEmpty()) {
                params["country"] = countryNames
            }

            // limit and offset are always sent, even when they are zero.
            params["limit"] = limit.toString()
            params["offset"] = offset.toString()

            val response = programListingApi.getProgramsByParams(params).await()

            // A non-success status and a null body (through !!) both throw, and the catch returns
            // them as Result.failure.
            if (!response.isSuccessful) {
                throw Exception("Error fetching data")
            }
            return Result.success(response.body()!!)

        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
