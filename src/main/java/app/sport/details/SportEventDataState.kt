package app.sport.details

import ads.placement.AdItem
import async.Async
import com.torlatra.app.account.AccountManager
import com.torlatra.app.core.api.models.DetailsInfo
import com.torlatra.app.core.api.models.RecommendedSportEvents
import com.torlatra.app.core.api.models.SportArticle
import com.torlatra.app.core.api.models.Standings
import remoteconfig2.RemoteConfigData

/**
 * Every field starts as AsyncLoading, so a fresh state reports each source as not yet loaded until
 * that source is set.
 */
data class SportEventDataState(
    val user: Async<AccountManager.AccountState> = Async.AsyncLoading(),
    val detailsInfo: Async<DetailsInfo> = Async.AsyncLoading(),
    val ads: Async<List<AdItem>> = Async.AsyncLoading(),
    val sportEventReminders: Async<Map<String, Int>> = Async.AsyncLoading(),
    val broadcastReminders: Async<Map<String, Int>> = Async.AsyncLoading(),
    val favouriteProgramsIds: Async<List<String>> = Async.AsyncLoading(),
    val remoteConfig: Async<RemoteConfigData> = Async.AsyncLoading(),
    val standings: Async<Standings> = Async.AsyncLoading(),
    val recommendations: Async<RecommendedSportEvents> = Async.AsyncLoading(),
    val sportArticles: Async<List<SportArticle>> = Async.AsyncLoading()
)
