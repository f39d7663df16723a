package sport

import com.torlatra.app.core.api.models.WelleNiaFilters
import io.reactivex.Maybe

interface WelleNiaFiltersReader {
    /**
     * Maybe: this can complete empty, with no filters and no error.
     */
    fun getWelleNiaFilters(): Maybe<WelleNiaFilters>
}
