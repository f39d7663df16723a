/*
 * Adapts FilterApi to FilterSportsRepository. Sport filters stay an RxJava Single that errors on
 * failure, while genres and countries are awaited in coroutines and returned as a Result.
 */
package app.filtermanager.network

import app.filter.FilterSportsRepository
import com.torlatra.app.api.v2.TvApiException
import com.torlatra.app.core.api.models.GenreGroupList
import com.torlatra.app.core.api.models.SportListingFilters
import com.torlatra.app.core.api.models.TopCountries
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import retrofit2.Response

class FilterPaneNetwork(private val api: FilterApi) : FilterSportsRepository {

    override fun getSportListingFilters(): Single<SportListingFilters> =
        api.getSportListingFilters().map { it.extractSportFilters() }

    override suspend fun fetchGenres(): Result<GenreGroupList> {
        return try {
            // await suspends until the Single emits; network errors thrown here are caught below
            // and returned as a failed Result.
            val response = api.getGenreGroups().await()
            when (response.isSuccessful) {
                // A successful response with a null body throws here, and that error also ends up
                // as a failed Result.
                true -> Result.success(response.body()!!)
                false -> throw Exception("Error fetching data")
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun fetchCountries(): Result<TopCountries> {
        return try {
            val response = api.getTopCountries().await()
            when (response.isSuccessful) {
                true -> Result.success(response.body()!!)
                false -> throw Exception("Error fetching data")
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private fun Response<SportListingFilters>.extractSportFilters(): SportListingFilters {
        // Non-successful responses raise a TvApiException carrying the raw OkHttp response, which
        // the Single then emits as an error.
        if (!isSuccessful) {
            throw TvApiException(raw())
        }
        return requireNotNull(body()) { "Response#body() cannot be null" }
    }
}
