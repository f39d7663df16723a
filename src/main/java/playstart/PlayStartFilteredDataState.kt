/*
 * State of the filtered play-start screen. Arguments, programs and ads each start as Loading until
 * their results arrive.
 */
package playstart

import ads.placement.AdItem
import async.Async
import app.playstart.args.PlayStartArgs
import com.torlatra.app.core.api.models.ProgramListing

data class PlayStartFilteredDataState(
    val args: Async<PlayStartArgs> = Async.Loading(),
    val playStartPrograms: Async<List<ProgramListing>> = Async.Loading(),
    val ads: Async<List<AdItem>> = Async.Loading(),
)
