/*
 * Wraps each SportApi call so callers get either data or an error object. The article feed stays
 * an Observable that errors on a non-successful HTTP response, while every suspend method awaits
 * its Rx call, unwraps the body on success and turns both bad responses and any thrown exception
 * into Result.failure. The standings and listing requests first build a string query map from
 * their arguments, mostly skipping empty values, so the server sees only the keys that were set.
 * No state is kept between calls besides the injected api.
 */
package app.api

import api.SportApi
import com.torlatra.app.api.v2.TvApiException
import com.torlatra.app.core.api.models.RecommendedSportEvents
import com.torlatra.app.core.api.models.SportArticle
import com.torlatra.app.core.api.models.SportEventListing
import com.torlatra.app.core.api.models.SportListingFilters
import com.torlatra.app.core.api.models.SportListingQuickFilters
import com.torlatra.app.core.api.models.Standings
import io.reactivex.Observable
import kotlinx.coroutines.rx2.await
import java.time.LocalDate
import java.time.format.DateTimeFormatter

internal class SportNetworkImpl(private val sportListingApi: SportApi) : SportNetwork {

    /**
     * Throwing inside map ends the stream with onError, so subscribers get the TvApiException or,
     * for a successful response with a null body, the NullPointerException from the double-bang.
     */
    override fun getSportArticles(welleNiaEventId: String): Observable<List<SportArticle>> {
        return sportListingApi.getSportArticles(welleNiaEventId)
            .map {
                if (it.isSuccessful) {
                    it.body()!!.articles
                } else {
                    throw TvApiException(it.raw())
                }
            }
    }

    override suspend fun getSportListingFilters(): Result<SportListingFilters> {
        return try {
            val response = sportListingApi.getFilters().await()
            if (response.isSuccessful) {
                Result.success(response.body()!!)
            } else {
                throw TvApiException(response.raw())
            }
        } catch (e: Exception) {
            // This catch covers transport errors, the TvApiException thrown above and a null body,
            // so the method itself does not throw.
            Result.failure(e)
        }
    }

    override suspend fun getRecommendedSportEvents(welleNiaEventId: String): Result<RecommendedSportEvents> {
        return try {
            val response = sportListingApi.getRecommendedSportEvents(welleNiaEventId)
                .await()
            if (response.isSuccessful) {
                Result.success(response.body()!!)
            } else {
                throw TvApiException(response.raw())
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun getStandings(
        tournamentSlug: String?,
        sportEventId: String?
    ): Result<Standings> {
        // With both arguments null no request is made. Empty strings pass this check but add no
        // keys, so tournamentSlug "" with sportEventId null still calls getStandings with an empty
        // query.
        return if (tournamentSlug != null || sportEventId != null) {
            try {
                val query = mutableMapOf<String, String>()
                if (!tournamentSlug.isNullOrEmpty()) {
                    query["tournamentSlug"] = tournamentSlug
                }
                if (!sportEventId.isNullOrEmpty()) {
                    // The event id travels under the key welleNiaEventId, not sportEventId.
                    query["welleNiaEventId"] = sportEventId
                }
                val response = sportListingApi.getStandings(query).await()
                if (response.isSuccessful) {
                    Result.success(response.body()!!)
                } else {
                    throw TvApiException(response.raw())
                }
            } catch (e: Exception) {
                Result.failure(e)
            }
        } else {
            Result.failure(Exception("Either sportEventId or tournamentSlug must be provided"))
        }
    }

    override suspend fun getSportEventListing(
        scheduleDate: String,
        startsFrom: String,
        oddsProvider: String,
        preset: String,
        modules: String,
        withReruns: Boolean,
        tournamentSlug: String,
        occasionSlug: String,
        sports: String,
        limit: Int,
        page: Int,
        moreDates: Boolean,
        capabilities: String,
    ): Result<SportEventListing> {
        return try {
            val query = mutableMapOf<String, String>()
            // startsFrom is left out when the following days are requested
            if (startsFrom.isNotEmpty() && !moreDates) {
                query["startsFrom"] = startsFrom
            }
            if (oddsProvider.isNotEmpty()) {
                query["oddsProvider"] = oddsProvider
            }
            if (preset.isNotEmpty()) {
                query["preset"] = preset
            }
            if (modules.isNotEmpty()) {
                query["modules"] = modules
            }

            // Only true is sent; false leaves the key out entirely.
            if (withReruns) {
                query["withReruns"] = withReruns.toString()
            }

            when {
                // Branch order sets precedence: a tournament wins over an occasion, which wins
                // over sports, then moreDates. With tournamentSlug "x" and sports "football", the
                // query gets tournamentSlug, scheduleDate>, includeSchedule and, further down,
                // sportSlug. The scheduleDate value is never checked for emptiness.
                tournamentSlug.isNotEmpty() -> {
                    query["tournamentSlug"] = tournamentSlug
                    query["scheduleDate>"] = scheduleDate
                    query["includeSchedule"] = true.toString()
                }
                occasionSlug.isNotEmpty() -> {
                    query["occasionSlug"] = occasionSlug
                    query["scheduleDate>"] = scheduleDate
                    query["includeSchedule"] = true.toString()
                }
                sports.isNotEmpty() -> {
                    query["scheduleDate>"] = scheduleDate
                }
                // Paging into later days: the listing runs from scheduleDate on, its own day first.
                moreDates -> {
                    // scheduleDate must be yyyy-MM-dd here, or parse throws and the catch returns
                    // a failure.
                    val increaseScheduleDate =
                        LocalDate.parse(
                            scheduleDate,
                            DateTimeFormatter.ofPattern("yyyy-MM-dd")
                        )
                            .toString()
                    // LocalDate.toString prints ISO yyyy-MM-dd, so a well-formed input comes back
                    // unchanged and this branch mostly rejects other formats.
                    query["scheduleDate>"] = increaseScheduleDate
                }
                else -> {
                    // Only this fallback uses the plain scheduleDate key, so the listing is
                    // limited to that single day.
                    query["scheduleDate"] = scheduleDate
                }
            }
            // Added regardless of the when branch, so a sport also narrows tournament, occasion
            // and moreDates listings.
            if (sports.isNotEmpty()) {
                query["sportSlug"] = sports
            }
            // Zero or a negative limit leaves the key out.
            if (limit > 0) {
                query["limit"] = limit.toString()
            }
            if (capabilities.isNotEmpty()) {
                query["capabilities"] = capabilities
            }
            // Page is always sent, whatever its value, including zero.
            query["page"] = page.toString()

            val response = sportListingApi.getSportListing(query).await()
            if (response.isSuccessful) {
                val result = response.body()!!
                Result.success(result)
            } else {
                // Unlike the other methods, a non-successful response here becomes a generic
                // Exception carrying only a message, not the raw response.
                throw Exception("Error fetching data")
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun getSportListingQuickFilters(
        sportSlug: String,
        tournamentSlug: String,
        occasionSlug: String,
    ): Result<SportListingQuickFilters> {
        return try {
            // All three slugs are passed unchanged, including empty ones, since no filtering
            // happens here.
            val response = sportListingApi.getSportListingQuickFilters(
                sportSlug = sportSlug,
                tournamentSlug = tournamentSlug,
                occasionSlug = occasionSlug
            ).await()

            if (response.isSuccessful) {
                Result.success(response.body()!!)
            } else {
                throw TvApiException(response.raw())
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

}
