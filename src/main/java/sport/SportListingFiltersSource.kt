/*
 * The same Single-returning read of the sport listing filters as SportListingFiltersRepository.
 */
package sport

import com.torlatra.app.core.api.models.SportListingFilters
import io.reactivex.Single

interface SportListingFiltersSource {
    /**
     * Single: this emits exactly one filters value or an error.
     */
    fun getSportListingFilters(): Single<SportListingFilters>
}
