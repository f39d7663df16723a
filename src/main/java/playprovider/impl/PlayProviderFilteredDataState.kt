/*
 * Holds the filtered play provider screen's two loads, its fragment arguments and its program
 * listings, both starting as AsyncLoading.
 */
package playprovider.impl

import app.fragment.args.FragmentArgumentsReader
import async.Async
import com.torlatra.app.core.api.models.ProgramListing

data class PlayProviderFilteredDataState(
    val args: Async<FragmentArgumentsReader> = Async.AsyncLoading(),
    val programListings: Async<List<ProgramListing>> = Async.AsyncLoading(),
)
