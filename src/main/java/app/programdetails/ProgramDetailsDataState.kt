/*
 * Gathers every input for program details into one immutable snapshot, each field wrapped in Async
 * so it tracks its own load state.
 */
package app.programdetails

import com.torlatra.app.account.AccountManager
import com.torlatra.app.core.api.models.Program
import com.torlatra.app.core.api.models.RecommendedPrograms
import com.torlatra.app.core.api.models.SeasonEpisodes
import com.torlatra.app.rating.data.model.RatingResult
import ads.placement.AdItem
import remoteconfig2.RemoteConfigData
import async.Async

/**
 * All fields default to AsyncLoading, so a new instance means nothing has arrived yet; as a data
 * class it compares field by field, which lets the store's distinctUntilChanged skip unchanged
 * snapshots.
 */
data class ProgramDetailsDataState(
    val user: Async<AccountManager.AccountState> = Async.AsyncLoading(),
    val program: Async<Program?> = Async.AsyncLoading(),
    val seasonsEpisodes: Async<List<SeasonEpisodes>?> = Async.AsyncLoading(),
    val recommendedPrograms: Async<RecommendedPrograms?> = Async.AsyncLoading(),
    val ratings: Async<List<RatingResult>> = Async.AsyncLoading(),
    val reminders: Async<Map<String, Int>> = Async.AsyncLoading(),
    val favourites: Async<List<String>> = Async.AsyncLoading(),
    val ads: Async<List<AdItem>> = Async.AsyncLoading(),
    val remoteConfig: Async<RemoteConfigData?> = Async.AsyncLoading()
)
