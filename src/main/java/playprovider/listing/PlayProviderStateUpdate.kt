/*
 * Immutable store state around an Async of feed pages. withItems returns a changed copy and leaves
 * the receiver untouched, as the store's reducers expect.
 */
package playprovider.listing

import async.Async
import com.torlatra.app.core.api.models.ProgramListsFeed

/**
 * The store's state: the loaded feed pages, or their loading state.
 */
data class PlayProviderStateUpdate(
    private val items: Async<List<ProgramListsFeed>> = Async.AsyncLoading()
) {
    fun items(): Async<List<ProgramListsFeed>> = items

    fun withItems(items: Async<List<ProgramListsFeed>>): PlayProviderStateUpdate = copy(items = items)
}
