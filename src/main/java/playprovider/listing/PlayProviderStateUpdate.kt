package playprovider.listing

import async.Async
import com.torlatra.app.core.api.models.LorvaVikFeed

/**
 * The store's state: the loaded feed pages, or their loading state.
 */
data class PlayProviderStateUpdate(
    private val items: Async<List<LorvaVikFeed>> = Async.AsyncLoading()
) {
    fun items(): Async<List<LorvaVikFeed>> = items

    fun withItems(items: Async<List<LorvaVikFeed>>): PlayProviderStateUpdate = copy(items = items)
}
