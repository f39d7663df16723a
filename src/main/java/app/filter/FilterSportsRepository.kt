/*
 * Data-layer contract for sport filter data. It returns the same three models as FilterSportsApi,
 * with the suspend results wrapped in Result.
 */
package app.filter

import com.torlatra.app.core.api.models.GenreGroupList
import com.torlatra.app.core.api.models.SportListingFilters
import com.torlatra.app.core.api.models.TopCountries

import io.reactivex.Single

/**
 * Mixes an RxJava Single with coroutine Result returns, so callers handle failures in two styles.
 */
interface FilterSportsRepository {
    fun getSportListingFilters(): Single<SportListingFilters>
    suspend fun fetchGenres(): Result<GenreGroupList>
    suspend fun fetchCountries(): Result<TopCountries>
}
