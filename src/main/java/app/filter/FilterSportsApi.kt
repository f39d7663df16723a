/*
 * Network contract for sport filter data: countries and genre groups come from suspend calls, and
 * listing filters come as an RxJava Single.
 */
package app.filter

import com.torlatra.app.core.api.models.GenreGroupList
import com.torlatra.app.core.api.models.SportListingFilters
import com.torlatra.app.core.api.models.TopCountries

import io.reactivex.Single

/**
 * Raw API calls; the suspend functions throw on failure rather than returning Result.
 */
interface FilterSportsApi {
    suspend fun fetchCountries(): TopCountries
    suspend fun fetchGenreGroups(): GenreGroupList
    /**
     * Failures arrive through the Single's error path.
     */
    fun getSportListingFilters(): Single<SportListingFilters>
}
