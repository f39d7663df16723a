/*
 * Holds the loading status of each kind of data a broadcast details screen uses as one immutable
 * value: account, details, ads, reminders, ratings, seasons and episodes, recommendations,
 * favourites and remote config.
 */
package app.broadcastdetails

import ads.placement.AdItem
import async.Async
import com.torlatra.app.account.AccountManager
import com.torlatra.app.core.api.models.DetailsInfo
import com.torlatra.app.core.api.models.RecommendedPrograms
import com.torlatra.app.core.api.models.SeasonEpisodes
import com.torlatra.app.rating.data.model.RatingResult
import remoteconfig2.RemoteConfigData

/**
 * Every field starts as Async.Loading(), so a default instance means nothing has arrived yet; as a
 * data class, updates go through copy, which changes one field and keeps the others as they were.
 */
data class BroadcastDetailsState(val user: Async<AccountManager.AccountState> = Async.Loading(),
                                 val detailsInfo: Async<DetailsInfo> = Async.Loading(),
                                 val ads: Async<List<AdItem>> = Async.Loading(),
                                 val reminders: Async<Map<String, Int>> = Async.Loading(),
                                 val ratings: Async<List<RatingResult>> = Async.Loading(),
                                 val seasonsEpisodes: Async<List<SeasonEpisodes>> = Async.Loading(),
                                 val recommendedPrograms: Async<RecommendedPrograms> = Async.Loading(),
                                 val favourites: Async<List<String>> = Async.Loading(),
                                 val remoteConfig: Async<RemoteConfigData> = Async.Loading())
