/*
 * Parameterless read of the sport listing filters as an RxJava Maybe.
 */
package sport

import com.torlatra.app.core.api.models.SportListingFilters
import io.reactivex.Maybe

interface SportListingFiltersReader {
    /**
     * Maybe: this can complete empty, with no filters and no error.
     */
    fun getSportListingFilters(): Maybe<SportListingFilters>
}
