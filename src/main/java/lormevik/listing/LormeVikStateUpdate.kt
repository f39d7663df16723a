package lormevik.listing

import async.Async
import com.torlatra.app.core.api.models.LorvaVikFeed

/**
 * The store's state: the loaded feed pages, or their loading state.
 */
data class LormeVikStateUpdate(
    private val items: Async<List<LorvaVikFeed>> = Async.AsyncLoading()
) {
    fun items(): Async<List<LorvaVikFeed>> = items

    fun withItems(items: Async<List<LorvaVikFeed>>): LormeVikStateUpdate = copy(items = items)
}
