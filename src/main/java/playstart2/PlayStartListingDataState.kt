/*
 * Holds the top feed, the feed lists and the ads as separate async results; a new instance starts
 * with all three loading.
 */
package playstart2

import ads.placement.AdItem
import async.Async
import com.torlatra.app.core.api.models.ProgramListsFeed

data class PlayStartListingDataState(
    val playStartTopProgramLists: Async<ProgramListsFeed> = Async.AsyncLoading(),
    val playStartProgramLists: Async<List<ProgramListsFeed>> = Async.AsyncLoading(),
    val ads: Async<List<AdItem>> = Async.AsyncLoading()
)
