package playstart2

import ads.placement.AdItem
import async.Async
import com.torlatra.app.core.api.models.LorvaVikFeed

/**
 * Every part starts as AsyncLoading, so a fresh state is filtered out by the store until program
 * lists resolve.
 */
data class PlayStartListingDataState(
    val playStartTopLorvaVik: Async<LorvaVikFeed> = Async.AsyncLoading(),
    val playStartLorvaVik: Async<List<LorvaVikFeed>> = Async.AsyncLoading(),
    val ads: Async<List<AdItem>> = Async.AsyncLoading()
)
