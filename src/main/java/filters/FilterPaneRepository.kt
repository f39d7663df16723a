/*
 * Implements FilterSportsApi by forwarding each call to the wrapped FilterSportsRepository. The
 * listing filters come back as the same Rx Single, and the suspend fetches unwrap their results.
 */
package filters

import app.filter.FilterSportsApi
import app.filter.FilterSportsRepository
import com.torlatra.app.core.api.models.GenreGroupList
import com.torlatra.app.core.api.models.SportListingFilters
import com.torlatra.app.core.api.models.TopCountries
import io.reactivex.Single

class FilterPaneRepository(
    private val network: FilterSportsRepository
) : FilterSportsApi {

    override fun getSportListingFilters(): Single<SportListingFilters> {
        return network.getSportListingFilters()
    }

    override suspend fun fetchCountries(): TopCountries {
        // When getOrNull yields null, this throws an Exception with a fixed message, so callers
        // must catch it rather than check for null.
        return network.fetchCountries()
            .getOrNull() ?: throw Exception("Failed to fetch countries")
    }

    override suspend fun fetchGenreGroups(): GenreGroupList {
        return network.fetchGenres()
            .getOrNull() ?: throw Exception("Failed to fetch genre groups")
    }
}
