package tracking

import mainthread.MainSchedulers
import logging.logTag
import com.torlatra.app.StringIds
import com.torlatra.app.account.AccountManager
import com.torlatra.app.api.v2.TvApiException
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import background.IoSchedulers
import resources.ResourcesRepository
import device.DeviceRepository
import tvapi.TvApiLoggerNetwork
import android.util.Log
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.Locale

internal class AnalyticsEvents(
    private val resources: ResourcesRepository,
    private val deviceRepository: DeviceRepository,
    private val okHttpClient: OkHttpClient,
    private val tvApiLogger: TvApiLoggerNetwork,
    private val accountManager: Lazy<AccountManager>,
) : Analytics {

    /**
     * Login state is read at the moment of each call, so the screen event reflects the current
     * session. AccountManager is Lazy, and the first call here creates it.
     */
    override fun openHomeScreen() = Tracker.openScreen(
        resources.getString(StringIds.SCREEN_HOME),
        accountManager.get().isLoggedIn()
    )

    override fun openWatchScreen() = Tracker.openScreen(
        resources.getString(StringIds.SCREEN_WATCH),
        accountManager.get().isLoggedIn()
    )

    override fun openSportsScreen() = Tracker.openScreen(
        resources.getString(StringIds.SCREEN_SPORTS),
        accountManager.get().isLoggedIn()
    )

    override fun openLiveScreen() = Tracker.openScreen(
        resources.getString(StringIds.SCREEN_LIVE),
        accountManager.get().isLoggedIn()
    )

    override fun openTvGuideScreen() = Tracker.openScreen(
        resources.getString(StringIds.SCREEN_TV_GUIDE),
        accountManager.get().isLoggedIn()
    )

    override fun openFavoritesScreen() = Tracker.openScreen(
        resources.getString(StringIds.SCREEN_FAVORITES),
        accountManager.get().isLoggedIn()
    )

    override fun openAccountScreen() = Tracker.openScreen(
        resources.getString(StringIds.SCREEN_MORE),
        accountManager.get().isLoggedIn()
    )

    override fun openNotificationsScreen() = Tracker.openScreen(
        resources.getString(StringIds.SCREEN_NOTIFICATIONS),
        accountManager.get().isLoggedIn()
    )

    override fun openSettingsScreen() = Tracker.openScreen(
        resources.getString(StringIds.SCREEN_SETTINGS),
        accountManager.get().isLoggedIn()
    )

    override fun openMenuScreen() = Tracker.openScreen(
        resources.getString(StringIds.SCREEN_MENU),
        accountManager.get().isLoggedIn()
    )

    override fun openSearchScreen() = Tracker.openScreen(
        resources.getString(StringIds.SCREEN_SEARCH),
        accountManager.get().isLoggedIn()
    )

    override fun openStartScreen() = Tracker.openScreen(
        resources.getString(StringIds.SCREEN_START),
        accountManager.get().isLoggedIn()
    )

    override fun openChannelsScreen() = Tracker.openScreen(
        resources.getString(StringIds.SCREEN_CHANNELS),
        accountManager.get().isLoggedIn()
    )

    override fun trackDetailPage(detailTitle: String, page: String) = Tracker.track(
        resources.getString(StringIds.EVENT_DETAIL_PAGE),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle),
            Pair(resources.getString(StringIds.PAGE), page)
        )
    )

    override fun trackPageOpen(page: String) = Tracker.track(
        resources.getString(StringIds.EVENT_PAGE_OPEN),
        listOf(
            Pair(resources.getString(StringIds.PAGE), page)
        )
    )

    override fun trackPageView(detailTitle: String, page: String) = Tracker.track(
        resources.getString(StringIds.EVENT_PAGE_VIEW),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle),
            Pair(resources.getString(StringIds.PAGE), page)
        )
    )

    override fun trackNameOpen(name: String) = Tracker.track(
        resources.getString(StringIds.EVENT_NAME_OPEN),
        listOf(
            Pair(resources.getString(StringIds.NAME), name)
        )
    )

    override fun trackNameSelection(name: String) = Tracker.track(
        resources.getString(StringIds.EVENT_NAME_SELECTION),
        listOf(
            Pair(resources.getString(StringIds.NAME), name),
            Pair(resources.getString(StringIds.PAGE), resources.getString(StringIds.PAGE_VALUE_NAME_LIST))
        )
    )

    override fun trackGenreView(detailTitle: String, genre: String, play_provider: String) = Tracker.track(
        resources.getString(StringIds.EVENT_GENRE_VIEW),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle),
            Pair(resources.getString(StringIds.GENRE), genre),
            Pair(resources.getString(StringIds.PLAY_PROVIDER), play_provider)
        )
    )

    override fun trackGenrePlayed(detailTitle: String, genre: String, play_provider: String) = Tracker.track(
        resources.getString(StringIds.EVENT_GENRE_PLAYED),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle),
            Pair(resources.getString(StringIds.GENRE), genre),
            Pair(resources.getString(StringIds.PLAY_PROVIDER), play_provider)
        )
    )

    override fun trackGenrePlay(detailTitle: String, genre: String, play_provider: String, is_sport: Boolean) = Tracker.track(
        resources.getString(StringIds.EVENT_GENRE_PLAY),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle),
            Pair(resources.getString(StringIds.GENRE), genre),
            Pair(resources.getString(StringIds.PLAY_PROVIDER), play_provider),
            Pair(resources.getString(StringIds.IS_SPORT), is_sport.toString())
        )
    )

    override fun trackGenreSport(detailTitle: String, genre: String, isSport: Boolean) = Tracker.track(
        resources.getString(StringIds.EVENT_GENRE_SPORT),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle),
            Pair(resources.getString(StringIds.GENRE), genre),
            Pair(resources.getString(StringIds.IS_SPORT), isSport.toString())
        )
    )

    override fun trackOrderBy(orderBy: String) = Tracker.track(
        resources.getString(StringIds.EVENT_ORDER_BY),
        listOf(
            Pair(resources.getString(StringIds.PAGE), resources.getString(StringIds.PAGE_VALUE_NAME_LIST)),
            Pair(resources.getString(StringIds.ACTION), "${resources.getString(StringIds.ORDER_BY)}:$orderBy")
        )
    )

    override fun trackProgramModuleView(moduleName: String) = Tracker.track(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_PROGRAM)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_VIEW)),
            Pair(resources.getString(StringIds.MODULE_NAME), moduleName)
        )
    )

    override fun trackProgramModuleSelect(moduleName: String) = Tracker.track(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_PROGRAM)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_SELECT)),
            Pair(resources.getString(StringIds.MODULE_NAME), moduleName)
        )
    )

    override fun trackProgramModuleExpand(moduleName: String) = Tracker.track(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_PROGRAM)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_EXPAND)),
            Pair(resources.getString(StringIds.MODULE_NAME), moduleName)
        )
    )

    override fun trackProgramModuleHide(moduleName: String) = Tracker.track(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_PROGRAM)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_HIDE)),
            Pair(resources.getString(StringIds.MODULE_NAME), moduleName)
        )
    )

    /**
     * Every module event shares EVENT_MODULE and differs only in module type and action. Keep the
     * keys consistent when adding a variant.
     */
    override fun trackProgramModuleClear() = Tracker.track(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_PROGRAM)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_CLEAR)),
            Pair(resources.getString(StringIds.MODULE_NAME), "")
        )
    )

    override fun trackChannelModuleView(moduleName: String) = Tracker.track(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_CHANNEL)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_VIEW)),
            Pair(resources.getString(StringIds.MODULE_NAME), moduleName)
        )
    )

    override fun trackChannelModuleSelect(moduleName: String) = Tracker.track(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_CHANNEL)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_SELECT)),
            Pair(resources.getString(StringIds.MODULE_NAME), moduleName)
        )
    )

    override fun trackChannelModuleExpand(moduleName: String) = Tracker.track(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_CHANNEL)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_EXPAND)),
            Pair(resources.getString(StringIds.MODULE_NAME), moduleName)
        )
    )

    override fun trackChannelModuleHide(moduleName: String) = Tracker.track(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_CHANNEL)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_HIDE)),
            Pair(resources.getString(StringIds.MODULE_NAME), moduleName)
        )
    )

    override fun trackChannelModuleClear() = Tracker.track(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_CHANNEL)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_CLEAR)),
            Pair(resources.getString(StringIds.MODULE_NAME), "")
        )
    )

    override fun trackSportModuleView(moduleName: String) = Tracker.track(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_SPORT)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_VIEW)),
            Pair(resources.getString(StringIds.MODULE_NAME), moduleName)
        )
    )

    override fun trackSportModuleSelect(moduleName: String) = Tracker.track(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_SPORT)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_SELECT)),
            Pair(resources.getString(StringIds.MODULE_NAME), moduleName)
        )
    )

    override fun trackSportModuleExpand(moduleName: String) = Tracker.track(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_SPORT)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_EXPAND)),
            Pair(resources.getString(StringIds.MODULE_NAME), moduleName)
        )
    )

    override fun trackSportModuleHide(moduleName: String) = Tracker.track(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_SPORT)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_HIDE)),
            Pair(resources.getString(StringIds.MODULE_NAME), moduleName)
        )
    )

    override fun trackSportModuleClear() = Tracker.track(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_SPORT)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_CLEAR)),
            Pair(resources.getString(StringIds.MODULE_NAME), "")
        )
    )

    override fun trackPersonModuleView(moduleName: String) = Tracker.track(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_PERSON)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_VIEW)),
            Pair(resources.getString(StringIds.MODULE_NAME), moduleName)
        )
    )

    override fun trackPersonModuleSelect(name: String) = Tracker.track(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_PERSON)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_SELECT)),
            Pair(resources.getString(StringIds.MODULE_NAME), name)
        )
    )

    /**
     * The person variants take the same shape as the program, channel and sport variants, but
     * there is no clear action for persons.
     */
    override fun trackPersonModuleExpand(moduleName: String) = Tracker.track(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_PERSON)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_EXPAND)),
            Pair(resources.getString(StringIds.MODULE_NAME), moduleName)
        )
    )

    override fun trackPersonModuleHide(name: String) = Tracker.track(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_PERSON)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_HIDE)),
            Pair(resources.getString(StringIds.MODULE_NAME), name)
        )
    )

    override fun trackModuleType(moduleType: String, moduleName: String) = Tracker.track(
        resources.getString(StringIds.EVENT_MODULE_TYPE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), moduleType),
            Pair(resources.getString(StringIds.MODULE_NAME), moduleName)
        )
    )

    override fun trackModuleDetail(moduleType: String, moduleName: String, detailTitle: String) = Tracker.track(
        resources.getString(StringIds.EVENT_MODULE_DETAIL),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), moduleType),
            Pair(resources.getString(StringIds.MODULE_NAME), moduleName),
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle)
        )
    )

    override fun trackPlacement(placement: String) = Tracker.track(
        resources.getString(StringIds.EVENT_PLACEMENT),
        listOf(
            Pair(resources.getString(StringIds.PLACEMENT), placement)
        )
    )

    override fun trackSectionView(detailTitle: String, section: String) = Tracker.track(
        resources.getString(StringIds.EVENT_SECTION_VIEW),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle),
            Pair(resources.getString(StringIds.SECTION), section)
        )
    )

    override fun trackOffsetView(offset: String) = Tracker.track(
        resources.getString(StringIds.EVENT_OFFSET_VIEW),
        listOf(
            Pair(resources.getString(StringIds.OFFSET), offset)
        )
    )

    override fun trackDetailOpen(detailTitle: String) = Tracker.track(
        resources.getString(StringIds.EVENT_DETAIL_OPEN),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle)
        )
    )

    override fun trackDetailClose(detailTitle: String) = Tracker.track(
        resources.getString(StringIds.EVENT_DETAIL_CLOSE),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle)
        )
    )

    override fun trackDetailAction(detailTitle: String, action: String) = Tracker.track(
        resources.getString(StringIds.EVENT_DETAIL_ACTION),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle),
            Pair(resources.getString(StringIds.ACTION), action)
        )
    )

    override fun trackDetailActionDone(detailTitle: String, action: String) = Tracker.track(
        resources.getString(StringIds.EVENT_DETAIL_ACTION_DONE),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle),
            Pair(resources.getString(StringIds.ACTION), action)
        )
    )

    override fun trackDetailInfo(detailTitle: String) = Tracker.track(
        resources.getString(StringIds.EVENT_DETAIL_INFO),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle)
        )
    )

    override fun trackDetailFollow(detailTitle: String) = Tracker.track(
        resources.getString(StringIds.EVENT_DETAIL_FOLLOW),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle)
        )
    )

    override fun trackDetailSave(detailTitle: String) = Tracker.track(
        resources.getString(StringIds.EVENT_DETAIL_SAVE),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle)
        )
    )

    override fun trackDetailRate(detailTitle: String) = Tracker.track(
        resources.getString(StringIds.EVENT_DETAIL_RATE),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle)
        )
    )

    override fun trackDetailRead(detailTitle: String) = Tracker.track(
        resources.getString(StringIds.EVENT_DETAIL_READ),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle)
        )
    )

    /**
     * The page value is fixed to the show page whatever screen the share came from.
     */
    override fun trackDetailShare(detailTitle: String) = Tracker.track(
        resources.getString(StringIds.EVENT_DETAIL_SHARE),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle),
            Pair(resources.getString(StringIds.PAGE), resources.getString(StringIds.PAGE_VALUE_SHOW))
        )
    )

    override fun trackDetailSearch(detailTitle: String) = Tracker.track(
        resources.getString(StringIds.EVENT_DETAIL_SEARCH),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle)
        )
    )

    override fun trackDetailView(detailTitle: String) = Tracker.track(
        resources.getString(StringIds.EVENT_DETAIL_VIEW),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle)
        )
    )

    /**
     * Channel and provider taps share EVENT_TAP and are told apart by the action value.
     */
    override fun trackChannelTap(detailTitle: String) = Tracker.track(
        resources.getString(StringIds.EVENT_TAP),
        listOf(
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_CHANNEL)),
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle)
        )
    )

    override fun trackProviderTap(lormeVik: String) = Tracker.track(
        resources.getString(StringIds.EVENT_TAP),
        listOf(
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_PROVIDER)),
            Pair(resources.getString(StringIds.PLAY_PROVIDER), lormeVik)
        )
    )

    override fun trackChannelView(channel: String, detailTitle: String) = Tracker.track(
        resources.getString(StringIds.EVENT_CHANNEL),
        listOf(
            Pair(resources.getString(StringIds.CHANNEL), channel),
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle)
        )
    )

    override fun trackProviderLink(lormeVik: String) = Tracker.track(
        resources.getString(StringIds.EVENT_PROVIDER_LINK),
        listOf(
            Pair(resources.getString(StringIds.PLAY_PROVIDER), lormeVik)
        )
    )

    override fun trackLormeVik(detailTitle: String, lormeVik: String) = Tracker.track(
        resources.getString(StringIds.EVENT_PLAY_PROVIDER),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle),
            Pair(resources.getString(StringIds.PLAY_PROVIDER), lormeVik)
        )
    )

    override fun trackDestination(detailTitle: String, destination: String) = Tracker.track(
        resources.getString(StringIds.EVENT_DESTINATION),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle),
            Pair(resources.getString(StringIds.DESTINATION), destination)
        )
    )

    override fun trackArticleRead(detailTitle: String, articleTitle: String, publisher: String) = Tracker.track(
        resources.getString(StringIds.EVENT_ARTICLE_READ),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle),
            Pair(resources.getString(StringIds.ITEM_TITLE), articleTitle),
            Pair(resources.getString(StringIds.PUBLISHER), publisher)
        )
    )

    override fun logWelleNiaEvent(welleNiaEventId: String, device: String) {
        // This is the only method here that checks the tracking switch itself. The Tracker calls
        // are made regardless of it.
        if (isTrackingEnabled()) {
            // With two subscribeOn calls, the one nearest the source decides where subscription
            // runs, so the request goes out on the IO scheduler. The result is not observed.
            tvApiLogger.logWelleNia(welleNiaEventId, device)
                .subscribeOn(IoSchedulers.io())
                .subscribeOn(MainSchedulers.main())
                .subscribe()
        }
    }

    override fun trackFilter(filterType: String, filterValue: String) = Tracker.track(
        resources.getString(StringIds.EVENT_FILTER),
        listOf(
            Pair(resources.getString(StringIds.PAGE), resources.getString(StringIds.PAGE_VALUE_LIST)),
            Pair(resources.getString(StringIds.ACTION), "$filterType:$filterValue")
        )
    )

    override fun trackFilterReset() = Tracker.track(
        resources.getString(StringIds.EVENT_FILTER),
        listOf(
            Pair(resources.getString(StringIds.PAGE), resources.getString(StringIds.PAGE_VALUE_LIST)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_CLEAR))
        )
    )

    /**
     * This sends the event name with no parameters.
     */
    override fun trackEmptyEvent() = Tracker.track(
        resources.getString(StringIds.EVENT_EMPTY), emptyList()
    )

    override fun trackListView(page: String, listTitle: String) = Tracker.track(
        resources.getString(StringIds.EVENT_LIST_VIEW),
        listOf(
            Pair(resources.getString(StringIds.PAGE), page),
            Pair(resources.getString(StringIds.LIST_TITLE), listTitle)
        )
    )

    override fun trackCarouselView(carouselTitle: String, carouselHeadline: String, itemType: String) = Tracker.track(
        resources.getString(StringIds.EVENT_CAROUSEL_VIEW),
        listOf(
            Pair(resources.getString(StringIds.CAROUSEL_TITLE), carouselTitle),
            Pair(resources.getString(StringIds.CAROUSEL_HEADLINE), carouselHeadline),
            Pair(resources.getString(StringIds.ITEM_TYPE), itemType)
        )
    )

    override fun trackItemSelection(detailTitle: String, itemTitle: String) = Tracker.track(
        resources.getString(StringIds.EVENT_ITEM_SELECTION),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle),
            Pair(resources.getString(StringIds.ITEM_TITLE), itemTitle)
        )
    )

    override fun trackMenuSelection(menu_text: String) = Tracker.track(
        resources.getString(StringIds.EVENT_MENU_SELECTION),
        listOf(
            Pair(resources.getString(StringIds.MENU_TEXT), menu_text)
        )
    )

    override fun trackServiceUsed(detailTitle: String, page: String, serviceUsed: String) = Tracker.track(
        resources.getString(StringIds.EVENT_SERVICE_USED),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle),
            Pair(resources.getString(StringIds.PAGE), page),
            Pair(resources.getString(StringIds.SERVICE_USED), serviceUsed)
        )
    )

    override fun trackLeagueView(league: String) = Tracker.track(
        resources.getString(StringIds.EVENT_LEAGUE_VIEW),
        listOf(
            Pair(resources.getString(StringIds.LEAGUE), league)
        )
    )

    override fun trackGenreList(genres: List<String>) = Tracker.openScreen(
        resources.getString(StringIds.SCREEN_GENRES),
        accountManager.get().isLoggedIn(),
        listOfNotNull(genres.asSequence().map(::lowercaseGenre).find { it.lowercase() == "sport" }, resources.getString(StringIds.SCREEN_GENRES)).toTypedArray()
    )

    override fun trackSportGenres(genres: List<String>) = Tracker.openScreen(
        resources.getString(StringIds.SCREEN_SPORTS_FEED),
        accountManager.get().isLoggedIn(),
        listOfNotNull(genres.asSequence().map(::lowercaseValue).find { it.lowercase() == "sport" }, resources.getString(StringIds.SCREEN_SPORTS_FEED)).toTypedArray()
    )

    // The genres are not inspected here; the filter is always "sport".
    override fun trackSportList(genres: List<String>) = Tracker.openScreen(
        resources.getString(StringIds.SCREEN_SPORT_LIST),
        accountManager.get().isLoggedIn(),
        listOfNotNull("sport", resources.getString(StringIds.SCREEN_SPORT_LIST)).toTypedArray()
    )

    /**
     * The filter value is fixed and the genres are not consulted. Tournament and occasion are
     * passed through as given, null included.
     */
    override fun trackSportTableOpen(tournament: String?, occasion: String?) = Tracker.openScreen(
        resources.getString(StringIds.SCREEN_SPORT_TABLE),
        accountManager.get().isLoggedIn(),
        listOfNotNull("sporttabla", resources.getString(StringIds.SCREEN_SPORT_TABLE)).toTypedArray(),
        tournament,
        occasion
    )

    override fun trackLeagueFollow(league: String) = Tracker.track(
        resources.getString(StringIds.EVENT_LEAGUE_FOLLOW),
        listOf(
            Pair(resources.getString(StringIds.LEAGUE), league)
        )
    )

    override fun trackLeagueUnfollow(league: String) = Tracker.track(
        resources.getString(StringIds.EVENT_LEAGUE_UNFOLLOW),
        listOf(
            Pair(resources.getString(StringIds.LEAGUE), league)
        )
    )

    override fun trackLeagueShare(league: String) = Tracker.track(
        resources.getString(StringIds.EVENT_LEAGUE_SHARE),
        listOf(
            Pair(resources.getString(StringIds.LEAGUE), league)
        )
    )

    override fun trackEmptyOpen() = Tracker.track(
        resources.getString(StringIds.EVENT_OPEN), emptyList()
    )

    /**
     * Start and end share one event name. The phase is carried in the placement parameter.
     */
    override fun trackVideoEnd(videoTitle: String) = Tracker.track(
        resources.getString(StringIds.EVENT_VIDEO_METRIC),
        listOf(
            Pair(resources.getString(StringIds.VIDEO_TITLE), videoTitle),
            Pair(resources.getString(StringIds.PLACEMENT), resources.getString(StringIds.VIDEO_END))
        )
    )

    override fun trackVideoStart(videoTitle: String) = Tracker.track(
        resources.getString(StringIds.EVENT_VIDEO_METRIC),
        listOf(
            Pair(resources.getString(StringIds.VIDEO_TITLE), videoTitle),
            Pair(resources.getString(StringIds.PLACEMENT), resources.getString(StringIds.VIDEO_START))
        )
    )

    override fun trackSubscriptionState(subscribed: Boolean) = Tracker.track(
        resources.getString(StringIds.EVENT_SUBSCRIPTION),
        listOf(
            Pair(
                resources.getString(StringIds.ACTION),
                resources.getString(
                    when (subscribed) {
                        // when over a Boolean is exhaustive, so no else branch is needed, and each
                        // state maps to its own localized label.
                        true -> StringIds.SUBSCRIBED
                        false -> StringIds.UNSUBSCRIBED
                    }
                )
            )
        )
    )

    override fun trackInAppMessage(message: String, inAppUrl: String) = Tracker.track(
        resources.getString(StringIds.EVENT_PUSH),
        listOf(
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_OPEN)),
            Pair(resources.getString(StringIds.MESSAGE), message),
            Pair(resources.getString(StringIds.IN_APP_URL), inAppUrl)
        )
    )

    override fun trackSignUp(origin: String, isNewUser: Boolean) = Tracker.track(
        resources.getString(StringIds.EVENT_SIGN_UP),
        listOf(
            Pair(resources.getString(StringIds.ORIGIN), origin),
            Pair(resources.getString(StringIds.SIGN_UP_TYPE), resources.getString(when (isNewUser) {
                // A new account is reported as the new-user type. Any other sign-in is reported as
                // a login.
                true -> StringIds.NEW_USER
                false -> StringIds.LOGIN
            }
            ))
        )
    )

    override fun trackOriginView(origin: String) = Tracker.track(
        resources.getString(StringIds.EVENT_ORIGIN_VIEW),
        listOf(Pair(resources.getString(StringIds.ORIGIN), origin))
    )

    override fun trackEventLog(eventName: String) {
        // The name is sent both as a tracked event with no parameters and through logEvent, so
        // every call produces both.
        Tracker.track(eventName, listOf())
        Tracker.logEvent(eventName)
    }

    override fun trackPageTypeView(detail_title: String, page_type: String) = Tracker.track(
        resources.getString(StringIds.EVENT_PAGE_TYPE_VIEW),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detail_title),
            Pair(resources.getString(StringIds.PAGE_TYPE), page_type)
        )
    )

    override fun trackPlayEvent(detailTitle: String, genre: String, lormeVik: String, hasSportIntegration: Boolean, tournament: String?, occasion: String?) = Tracker.track(
        resources.getString(StringIds.EVENT_PLAY),
        mutableListOf<Pair<String, String>>().apply {
            add(Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle))
            add(Pair(resources.getString(StringIds.GENRE), genre))
            add(Pair(resources.getString(StringIds.PLAY_PROVIDER), lormeVik))
            // The Boolean is sent as the text "true" or "false".
            add(Pair(resources.getString(StringIds.HAS_SPORT_INTEGRATION), hasSportIntegration.toString()))
            // A null or empty tournament omits the key entirely instead of sending an empty value.
            // Occasion is handled the same way below.
            if (!tournament.isNullOrEmpty())
                add(Pair(resources.getString(StringIds.TOURNAMENT), tournament))

            if (!occasion.isNullOrEmpty())
                add(Pair(resources.getString(StringIds.OCCASION), occasion))
        }
    )

    /**
     * This reflects Tracker's switch at call time and is not cached.
     */
    override fun isTrackingEnabled() = Tracker.isEnabled()

    // Requests the URL off the main thread; failures are only logged.
    override fun sendUrlRequest(url: String) {
        // Completable.create forwards anything thrown in this block, such as an IOException from
        // execute(), to onError. Network failures therefore reach logImpressionError instead of
        // crashing.
        Completable.create { emitter -> fetchUrlWithEmitter(url, this, emitter) }
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(
                { noOp() },
                { e: Throwable -> logImpressionError(this, e) }
            )
    }

    /**
     * This exposes the same string lookup used for event keys, so callers can build matching
     * values.
     */
    override fun getString(stringId: Int): String = resources.getString(stringId)

    private fun lowercaseGenre(it: String) = it.lowercase(Locale.ROOT)
    private fun lowercaseValue(it: String) = it.lowercase(Locale.ROOT)
    private fun fetchUrlWithEmitter(url: String, analytics: AnalyticsEvents, emitter: CompletableEmitter) {
        val request = Request.Builder().url(url).build()
        // execute() blocks until the response arrives, which is why sendUrlRequest subscribes on
        // the IO scheduler.
        val response = analytics.okHttpClient.newCall(request).execute()
        // use closes the response, and with it the body, whether the call signals completion or an
        // error.
        response.use {
            // Any non-2xx status counts as a failure. The response is wrapped in TvApiException so
            // the error handler can read its errorReason.
            if (!response.isSuccessful) emitter.onError(TvApiException(response)) else emitter.onComplete()
        }
    }
    private fun noOp() {}
    private fun logImpressionError(analytics: AnalyticsEvents, e: Throwable) {
        // Only TvApiException carries errorReason. Other throwables, such as IOException, are
        // logged with their message alone.
        if (e is TvApiException) Log.d(analytics.logTag(), "Impression tracking failed: ${e.errorReason}, ${e.localizedMessage} ")
        else Log.d(analytics.logTag(), "Impression tracking failed: ${e.localizedMessage}")
    }
}
