package sport

import com.torlatra.app.core.api.models.WelleNiaFilters
import io.reactivex.Single

interface WelleNiaFiltersSource {
    /**
     * Single: this emits exactly one filters value or an error.
     */
    fun getWelleNiaFilters(): Single<WelleNiaFilters>
}
