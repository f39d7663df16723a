/*
 * Turns the app's UI callbacks into analytics calls on AnalyticsTracker. Screen callbacks pass a
 * screen name and the current login state; event callbacks pass an event name and an ordered list
 * of key/value pairs, and every name and key is looked up in ResourcesRepository on each call.
 * Many overrides have no logic of their own and forward to another override, so several callbacks
 * send the same event shape. Two paths go to the network instead: the sport listing callback goes
 * through tvApiLogger when analytics is granted, and trackLinkClick runs a plain OkHttp GET inside
 * a Completable. Failures on both paths are only logged with Log.d and never reach the caller, and
 * the class keeps no mutable state of its own.
 */
package tracking

import io.reactivex.android.schedulers.AndroidSchedulers as MainSchedulers
import app.extensions.logTag
import com.torlatra.app.StringIds
import com.torlatra.app.account.AccountManager
import com.torlatra.app.api.v2.TvApiException
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.schedulers.Schedulers as IoSchedulers
import resources.ResourcesRepository
import device.DeviceRepository
import app.sportlisting.SportListingEventTracker as TvApiLoggerNetwork
import tracking.AnalyticsTracker as Tracker
import android.util.Log
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.Locale

/**
 * The constructor holds only collaborators. resources supplies every screen name, event name and
 * parameter key; okHttpClient serves trackLinkClick; tvApiLogger serves onSportListingOpened.
 * accountManager is a dagger Lazy, so the AccountManager is not obtained until the first screen
 * call needs the login flag. deviceRepository is stored but no method shown here reads it.
 */
internal class AnalyticsEvents(
    private val resources: ResourcesRepository,
    private val deviceRepository: DeviceRepository,
    private val okHttpClient: OkHttpClient,
    private val tvApiLogger: TvApiLoggerNetwork,
    private val accountManager: Lazy<AccountManager>,
) : Analytics {

    /**
     * Screen methods from here on share one shape: a screen name from resources, then
     * accountManager.get().isLoggedIn. The flag is read on every call, so after a login or logout
     * the next screen call carries the new state. This method records the home screen.
     */
    override fun trackBack() = Tracker.trackScreen(
        resources.getString(StringIds.SCREEN_HOME),
        accountManager.get().isLoggedIn
    )

    /**
     * Records the watch screen name with the current login flag.
     */
    override fun onOnboardingCompleted() = Tracker.trackScreen(
        resources.getString(StringIds.SCREEN_WATCH),
        accountManager.get().isLoggedIn
    )

    /**
     * Records the sports screen name; the event does not carry anything about the error.
     */
    override fun onErrorShown() = Tracker.trackScreen(
        resources.getString(StringIds.SCREEN_SPORTS),
        accountManager.get().isLoggedIn
    )

    override fun onLiveStarted() = Tracker.trackScreen(
        resources.getString(StringIds.SCREEN_LIVE),
        accountManager.get().isLoggedIn
    )

    /**
     * onMainStarted forwards here, so both callbacks record the TV guide screen in the same way.
     */
    override fun trackScheduleViewed() = Tracker.trackScreen(
        resources.getString(StringIds.SCREEN_TV_GUIDE),
        accountManager.get().isLoggedIn
    )

    /**
     * Records the favorites screen name with the current login flag.
     */
    override fun onMenuOpened() = Tracker.trackScreen(
        resources.getString(StringIds.SCREEN_FAVORITES),
        accountManager.get().isLoggedIn
    )

    /**
     * Records the "more" screen name; nothing about the login flow itself is passed on.
     */
    override fun onLoginStarted() = Tracker.trackScreen(
        resources.getString(StringIds.SCREEN_MORE),
        accountManager.get().isLoggedIn
    )

    override fun onNotificationsOpened() = Tracker.trackScreen(
        resources.getString(StringIds.SCREEN_NOTIFICATIONS),
        accountManager.get().isLoggedIn
    )

    override fun onSettingsOpened() = Tracker.trackScreen(
        resources.getString(StringIds.SCREEN_SETTINGS),
        accountManager.get().isLoggedIn
    )

    /**
     * Records the menu screen name with the current login flag.
     */
    override fun onDrawerOpened() = Tracker.trackScreen(
        resources.getString(StringIds.SCREEN_MENU),
        accountManager.get().isLoggedIn
    )

    override fun onSearchSubmitted() = Tracker.trackScreen(
        resources.getString(StringIds.SCREEN_SEARCH),
        accountManager.get().isLoggedIn
    )

    /**
     * onSplashShown forwards here, so the splash and the app start both record the start screen.
     */
    override fun onAppStarted() = Tracker.trackScreen(
        resources.getString(StringIds.SCREEN_START),
        accountManager.get().isLoggedIn
    )

    override fun trackChannelSelected() = Tracker.trackScreen(
        resources.getString(StringIds.SCREEN_CHANNELS),
        accountManager.get().isLoggedIn
    )

    /**
     * Event methods from here on build a list of key/value pairs whose keys are resource strings,
     * kept in the order written. This one sends detail title, then page. trackDetailViewed and
     * trackSportsView both end here.
     */
    override fun onDetailPageViewed(detailTitle: String, page: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_DETAIL_PAGE),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle),
            Pair(resources.getString(StringIds.PAGE), page)
        )
    )

    /**
     * This sends an event, not a screen view: EVENT_PAGE_OPEN with the given page as its only
     * parameter. Tracker.trackScreen is not called, so no login flag is attached.
     */
    override fun trackScreen(page: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_PAGE_OPEN),
        listOf(
            Pair(resources.getString(StringIds.PAGE), page)
        )
    )

    /**
     * Sends the same two keys as onDetailPageViewed under EVENT_PAGE_VIEW, so the two are told
     * apart only by event name.
     */
    override fun onDetailTabSelected(detailTitle: String, page: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_PAGE_VIEW),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle),
            Pair(resources.getString(StringIds.PAGE), page)
        )
    )

    /**
     * onNameShown forwards here, so showing a name and opening a name send the same event.
     */
    override fun trackContentName(name: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_NAME_OPEN),
        listOf(
            Pair(resources.getString(StringIds.NAME), name)
        )
    )

    /**
     * The page value is always the fixed name-list string, not a caller value. trackSortOrder
     * sends the same page value.
     */
    override fun onNameChanged(name: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_NAME_SELECTION),
        listOf(
            Pair(resources.getString(StringIds.NAME), name),
            Pair(resources.getString(StringIds.PAGE), resources.getString(StringIds.PAGE_VALUE_NAME_LIST))
        )
    )

    /**
     * This method and the next send the same three keys in the same order; only the event name
     * tells "shown" from "played".
     */
    override fun trackPlayProvidersShown(detailTitle: String, genre: String, play_provider: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_GENRE_VIEW),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle),
            Pair(resources.getString(StringIds.GENRE), genre),
            Pair(resources.getString(StringIds.PLAY_PROVIDER), play_provider)
        )
    )

    override fun trackPlayProviders(detailTitle: String, genre: String, play_provider: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_GENRE_PLAYED),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle),
            Pair(resources.getString(StringIds.GENRE), genre),
            Pair(resources.getString(StringIds.PLAY_PROVIDER), play_provider)
        )
    )

    /**
     * The Boolean is sent as text through toString, so the value is "true" or "false".
     * trackPlayProviderClick forwards here unchanged.
     */
    override fun trackPlayProviderClicked(detailTitle: String, genre: String, play_provider: String, is_sport: Boolean) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_GENRE_PLAY),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle),
            Pair(resources.getString(StringIds.GENRE), genre),
            Pair(resources.getString(StringIds.PLAY_PROVIDER), play_provider),
            Pair(resources.getString(StringIds.IS_SPORT), is_sport.toString())
        )
    )

    /**
     * trackGenreClick forwards here. isSport is sent as "true" or "false".
     */
    override fun trackGenreSelected(detailTitle: String, genre: String, isSport: Boolean) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_GENRE_SPORT),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle),
            Pair(resources.getString(StringIds.GENRE), genre),
            Pair(resources.getString(StringIds.IS_SPORT), isSport.toString())
        )
    )

    /**
     * ACTION packs two values into one string: the ORDER_BY label, a colon, then the caller's
     * value. With orderBy = "rating", the value is "<ORDER_BY label>:rating".
     */
    override fun trackSortOrder(orderBy: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_ORDER_BY),
        listOf(
            Pair(resources.getString(StringIds.PAGE), resources.getString(StringIds.PAGE_VALUE_NAME_LIST)),
            Pair(resources.getString(StringIds.ACTION), "${resources.getString(StringIds.ORDER_BY)}:$orderBy")
        )
    )

    /**
     * The module events below all use EVENT_MODULE with MODULE_TYPE, ACTION and MODULE_NAME in
     * that order. Each is one pair of a module type (program, channel, sport, person) and an
     * action (view, select, expand, hide, clear). This one is program and view.
     */
    override fun onModuleTapped(moduleName: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_PROGRAM)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_VIEW)),
            Pair(resources.getString(StringIds.MODULE_NAME), moduleName)
        )
    )

    /**
     * Program type with ACTION_SELECT; trackMoveEditorialToTop reaches it.
     */
    override fun onModuleHidden(moduleName: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_PROGRAM)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_SELECT)),
            Pair(resources.getString(StringIds.MODULE_NAME), moduleName)
        )
    )

    /**
     * Program type with ACTION_EXPAND; trackRemoveEditorialModule reaches it.
     */
    override fun onModuleClicked(moduleName: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_PROGRAM)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_EXPAND)),
            Pair(resources.getString(StringIds.MODULE_NAME), moduleName)
        )
    )

    /**
     * Program type with ACTION_HIDE; trackMoveEditorialToBottom reaches it.
     */
    override fun onModuleRendered(moduleName: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_PROGRAM)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_HIDE)),
            Pair(resources.getString(StringIds.MODULE_NAME), moduleName)
        )
    )

    /**
     * The clear action applies to no single module, so MODULE_NAME is sent as an empty string
     * rather than left out. The key count stays three.
     */
    override fun trackMyModulesClosed() = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_PROGRAM)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_CLEAR)),
            Pair(resources.getString(StringIds.MODULE_NAME), "")
        )
    )

    /**
     * Channel type with ACTION_VIEW; the name is passed through as given.
     */
    override fun onModuleViewed(moduleName: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_CHANNEL)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_VIEW)),
            Pair(resources.getString(StringIds.MODULE_NAME), moduleName)
        )
    )

    /**
     * Channel type with ACTION_SELECT; trackMoveChannelToTop reaches it.
     */
    override fun onModuleCollapsed(moduleName: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_CHANNEL)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_SELECT)),
            Pair(resources.getString(StringIds.MODULE_NAME), moduleName)
        )
    )

    override fun onModuleHeaderClicked(moduleName: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_CHANNEL)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_EXPAND)),
            Pair(resources.getString(StringIds.MODULE_NAME), moduleName)
        )
    )

    override fun onModuleExpanded(moduleName: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_CHANNEL)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_HIDE)),
            Pair(resources.getString(StringIds.MODULE_NAME), moduleName)
        )
    )

    /**
     * Sends the channel-type clear event with an empty module name; the retry itself is not
     * described in the event.
     */
    override fun onRetry() = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_CHANNEL)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_CLEAR)),
            Pair(resources.getString(StringIds.MODULE_NAME), "")
        )
    )

    /**
     * The sport-type group starts here, ACTION_VIEW first. The three after it are reached from the
     * play-provider move and remove callbacks.
     */
    override fun onModuleScrolled(moduleName: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_SPORT)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_VIEW)),
            Pair(resources.getString(StringIds.MODULE_NAME), moduleName)
        )
    )

    override fun onModuleLoaded(moduleName: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_SPORT)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_SELECT)),
            Pair(resources.getString(StringIds.MODULE_NAME), moduleName)
        )
    )

    override fun onModuleSwiped(moduleName: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_SPORT)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_EXPAND)),
            Pair(resources.getString(StringIds.MODULE_NAME), moduleName)
        )
    )

    override fun onModuleImpression(moduleName: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_SPORT)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_HIDE)),
            Pair(resources.getString(StringIds.MODULE_NAME), moduleName)
        )
    )

    /**
     * Sends the sport-type clear event with an empty module name; no login or account data is
     * attached.
     */
    override fun onLogout() = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_SPORT)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_CLEAR)),
            Pair(resources.getString(StringIds.MODULE_NAME), "")
        )
    )

    /**
     * The person-type group starts here, ACTION_VIEW first. The three after it are reached from
     * the sport move and remove callbacks.
     */
    override fun onModuleRemoved(moduleName: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_PERSON)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_VIEW)),
            Pair(resources.getString(StringIds.MODULE_NAME), moduleName)
        )
    )

    override fun onNameSelected(name: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_PERSON)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_SELECT)),
            Pair(resources.getString(StringIds.MODULE_NAME), name)
        )
    )

    override fun onModulePaged(moduleName: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_PERSON)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_EXPAND)),
            Pair(resources.getString(StringIds.MODULE_NAME), moduleName)
        )
    )

    override fun onNameEntered(name: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_MODULE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), resources.getString(StringIds.MODULE_TYPE_PERSON)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_HIDE)),
            Pair(resources.getString(StringIds.MODULE_NAME), name)
        )
    )

    /**
     * The module type here comes from the caller, not from a fixed resource.
     * onModuleHeadlineClicked forwards here and turns a null title into "".
     */
    override fun onModuleShown(moduleType: String, moduleName: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_MODULE_TYPE),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), moduleType),
            Pair(resources.getString(StringIds.MODULE_NAME), moduleName)
        )
    )

    /**
     * Like onModuleShown, with the detail title added as a third pair under EVENT_MODULE_DETAIL.
     */
    override fun onCarouselItemClicked(moduleType: String, moduleName: String, detailTitle: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_MODULE_DETAIL),
        listOf(
            Pair(resources.getString(StringIds.MODULE_TYPE), moduleType),
            Pair(resources.getString(StringIds.MODULE_NAME), moduleName),
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle)
        )
    )

    override fun onAdShown(placement: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_PLACEMENT),
        listOf(
            Pair(resources.getString(StringIds.PLACEMENT), placement)
        )
    )

    /**
     * Sends detail title, then section, under EVENT_SECTION_VIEW.
     */
    override fun onSectionViewed(detailTitle: String, section: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_SECTION_VIEW),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle),
            Pair(resources.getString(StringIds.SECTION), section)
        )
    )

    /**
     * The offset arrives already as text and is sent unchanged.
     */
    override fun onOffsetChanged(offset: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_OFFSET_VIEW),
        listOf(
            Pair(resources.getString(StringIds.OFFSET), offset)
        )
    )

    /**
     * Reached directly, and through onVideoStarted and trackTitle.
     */
    override fun trackTitleOpened(detailTitle: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_DETAIL_OPEN),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle)
        )
    )

    /**
     * trackRefreshDetail forwards here, so a refresh sends the detail-close event.
     */
    override fun trackDetailClosed(detailTitle: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_DETAIL_CLOSE),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle)
        )
    )

    /**
     * The action text comes from the caller. trackShare forwards here.
     */
    override fun trackDetailAction(detailTitle: String, action: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_DETAIL_ACTION),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle),
            Pair(resources.getString(StringIds.ACTION), action)
        )
    )

    override fun onDetailActionTaken(detailTitle: String, action: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_DETAIL_ACTION_DONE),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle),
            Pair(resources.getString(StringIds.ACTION), action)
        )
    )

    override fun onDetailDescriptionTapped(detailTitle: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_DETAIL_INFO),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle)
        )
    )

    /**
     * trackOnboarding and trackDetailFavorite both forward here, so all three send
     * EVENT_DETAIL_FOLLOW.
     */
    override fun trackFavouriteToggled(detailTitle: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_DETAIL_FOLLOW),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle)
        )
    )

    /**
     * The end of a chain: trackLeagueClick calls trackSubscriptionStarted, which calls this, so
     * all three send EVENT_DETAIL_SAVE.
     */
    override fun onDetailBookmarked(detailTitle: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_DETAIL_SAVE),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle)
        )
    )

    /**
     * trackLinearPlay forwards here, so it sends EVENT_DETAIL_RATE.
     */
    override fun trackRatingGiven(detailTitle: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_DETAIL_RATE),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle)
        )
    )

    override fun onDetailScrolled(detailTitle: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_DETAIL_READ),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle)
        )
    )

    /**
     * The page value is always the fixed show-page string. onShareClicked forwards here.
     */
    override fun trackDetailShared(detailTitle: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_DETAIL_SHARE),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle),
            Pair(resources.getString(StringIds.PAGE), resources.getString(StringIds.PAGE_VALUE_SHOW))
        )
    )

    /**
     * trackSearch forwards here with its title.
     */
    override fun trackSearchResultOpened(detailTitle: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_DETAIL_SEARCH),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle)
        )
    )

    override fun trackDetailView(detailTitle: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_DETAIL_VIEW),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle)
        )
    )

    /**
     * This method and onPlayProviderChanged share EVENT_TAP and are told apart by their fixed
     * ACTION value. The second pair differs too: detail title here, play provider there.
     */
    override fun onDetailPlayed(detailTitle: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_TAP),
        listOf(
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_CHANNEL)),
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle)
        )
    )

    override fun onPlayProviderChanged(playProvider: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_TAP),
        listOf(
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_PROVIDER)),
            Pair(resources.getString(StringIds.PLAY_PROVIDER), playProvider)
        )
    )

    /**
     * Channel goes first, then detail title. The parameter order matches the order of the pairs.
     */
    override fun trackSportEventOpened(channel: String, detailTitle: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_CHANNEL),
        listOf(
            Pair(resources.getString(StringIds.CHANNEL), channel),
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle)
        )
    )

    override fun trackPlayProviderOpened(playProvider: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_PROVIDER_LINK),
        listOf(
            Pair(resources.getString(StringIds.PLAY_PROVIDER), playProvider)
        )
    )

    /**
     * trackPlayProviderOpen forwards here unchanged.
     */
    override fun trackPlayProviderSelected(detailTitle: String, playProvider: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_PLAY_PROVIDER),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle),
            Pair(resources.getString(StringIds.PLAY_PROVIDER), playProvider)
        )
    )

    override fun onNavigated(detailTitle: String, destination: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_DESTINATION),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle),
            Pair(resources.getString(StringIds.DESTINATION), destination)
        )
    )

    /**
     * The article title goes under the shared ITEM_TITLE key, the same key trackDetailClick uses.
     */
    override fun onArticleOpened(detailTitle: String, articleTitle: String, publisher: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_ARTICLE_READ),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle),
            Pair(resources.getString(StringIds.ITEM_TITLE), articleTitle),
            Pair(resources.getString(StringIds.PUBLISHER), publisher)
        )
    )

    /**
     * Unlike the Tracker-based methods, this one makes a network call, and it checks isEnabled
     * first. When analytics is not granted, nothing is built or subscribed.
     */
    override fun onSportListingOpened(welleNiaEventId: String, device: String) {
        // The returned Disposable is not kept. The success callback does nothing, and errors go to
        // logImpressionError.
        if (isEnabled()) {
            // With two subscribeOn calls, the one nearest the source decides where subscription
            // runs, so the request goes out on the IO scheduler. Only a failure is observed, and it is logged.
            tvApiLogger.trackSportListingEvent(welleNiaEventId, device)
                .subscribeOn(IoSchedulers.io())
                .subscribeOn(MainSchedulers.mainThread())
                .subscribe(
                    { noOp() },
                    { e: Throwable -> logImpressionError(this, e) }
                )
        }
    }

    /**
     * ACTION is the filter type and value joined with a colon. For example, filterType "genre" and
     * filterValue "drama" give "genre:drama". The page is always the fixed list-page string.
     */
    override fun onFilterApplied(filterType: String, filterValue: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_FILTER),
        listOf(
            Pair(resources.getString(StringIds.PAGE), resources.getString(StringIds.PAGE_VALUE_LIST)),
            Pair(resources.getString(StringIds.ACTION), "$filterType:$filterValue")
        )
    )

    /**
     * Sends the clear action under the same event and page as onFilterApplied. onRefresh forwards
     * here.
     */
    override fun trackReset() = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_FILTER),
        listOf(
            Pair(resources.getString(StringIds.PAGE), resources.getString(StringIds.PAGE_VALUE_LIST)),
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_CLEAR))
        )
    )

    /**
     * Sends EVENT_EMPTY with no parameters. onReady, onReachedEnd and onPlayerClosed all forward
     * here, so the four are not told apart in the data.
     */
    override fun onStop() = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_EMPTY), emptyList()
    )

    /**
     * The first parameter becomes PAGE and the second LIST_TITLE. trackListItemClick passes its
     * arguments in swapped order.
     */
    override fun trackListTitleClick(page: String, listTitle: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_LIST_VIEW),
        listOf(
            Pair(resources.getString(StringIds.PAGE), page),
            Pair(resources.getString(StringIds.LIST_TITLE), listTitle)
        )
    )

    /**
     * The three carousel values are sent in the order given.
     */
    override fun onCarouselSwiped(carouselTitle: String, carouselHeadline: String, itemType: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_CAROUSEL_VIEW),
        listOf(
            Pair(resources.getString(StringIds.CAROUSEL_TITLE), carouselTitle),
            Pair(resources.getString(StringIds.CAROUSEL_HEADLINE), carouselHeadline),
            Pair(resources.getString(StringIds.ITEM_TYPE), itemType)
        )
    )

    /**
     * trackReminderSet and trackItemClick both forward here; each passes its second argument as
     * ITEM_TITLE.
     */
    override fun trackDetailClick(detailTitle: String, itemTitle: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_ITEM_SELECTION),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle),
            Pair(resources.getString(StringIds.ITEM_TITLE), itemTitle)
        )
    )

    /**
     * The menu text is sent as given.
     */
    override fun onMenuItemClicked(menu_text: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_MENU_SELECTION),
        listOf(
            Pair(resources.getString(StringIds.MENU_TEXT), menu_text)
        )
    )

    /**
     * Sends detail title, page and service used, in that order.
     */
    override fun onServiceUsed(detailTitle: String, page: String, serviceUsed: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_SERVICE_USED),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle),
            Pair(resources.getString(StringIds.PAGE), page),
            Pair(resources.getString(StringIds.SERVICE_USED), serviceUsed)
        )
    )

    /**
     * trackLeagueFilter forwards here.
     */
    override fun trackLeagueSelected(league: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_LEAGUE_VIEW),
        listOf(
            Pair(resources.getString(StringIds.LEAGUE), league)
        )
    )

    /**
     * The category array has the first genre equal to "sport" after lowercasing, then the screen
     * name. Each genre is lowercased with Locale.ROOT, and the sequence stops at the first match.
     * For ["Drama", "SPORT"], the array is ["sport", screen]. For ["Drama"] or an empty list, find
     * returns null, listOfNotNull drops it, and the array is [screen].
     */
    override fun trackGenres(genres: List<String>) = Tracker.trackScreen(
        resources.getString(StringIds.SCREEN_GENRES),
        accountManager.get().isLoggedIn,
        listOfNotNull(genres.asSequence().map(::lowercaseGenre).find { it.lowercase() == "sport" }, resources.getString(StringIds.SCREEN_GENRES)).toTypedArray()
    )

    /**
     * Works the same way as trackGenres but uses the sports-feed screen name and lowercaseValue.
     * For ["Sport"], the array is ["sport", sports-feed screen].
     */
    override fun onFilterGenresChanged(genres: List<String>) = Tracker.trackScreen(
        resources.getString(StringIds.SCREEN_SPORTS_FEED),
        accountManager.get().isLoggedIn,
        listOfNotNull(genres.asSequence().map(::lowercaseValue).find { it.lowercase() == "sport" }, resources.getString(StringIds.SCREEN_SPORTS_FEED)).toTypedArray()
    )

    // The genres are not inspected here; the filter is always "sport".
    override fun onGenreListChanged(genres: List<String>) = Tracker.trackScreen(
        resources.getString(StringIds.SCREEN_SPORT_LIST),
        accountManager.get().isLoggedIn,
        listOfNotNull("sport", resources.getString(StringIds.SCREEN_SPORT_LIST)).toTypedArray()
    )

    /**
     * Both list entries are non-null, so the array always has two elements: the "sporttabla"
     * literal, then the screen name. tournament and occasion are passed to trackScreen unchanged,
     * nulls included.
     */
    override fun trackEventSelected(tournament: String?, occasion: String?) = Tracker.trackScreen(
        resources.getString(StringIds.SCREEN_SPORT_TABLE),
        accountManager.get().isLoggedIn,
        listOfNotNull("sporttabla", resources.getString(StringIds.SCREEN_SPORT_TABLE)).toTypedArray(),
        tournament,
        occasion
    )

    /**
     * This method and the next send the same single key; only the event name tells follow from
     * unfollow.
     */
    override fun trackLeagueFavorite(league: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_LEAGUE_FOLLOW),
        listOf(
            Pair(resources.getString(StringIds.LEAGUE), league)
        )
    )

    override fun trackLeagueUnfavorite(league: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_LEAGUE_UNFOLLOW),
        listOf(
            Pair(resources.getString(StringIds.LEAGUE), league)
        )
    )

    /**
     * Sends the league under EVENT_LEAGUE_SHARE.
     */
    override fun onLeagueChanged(league: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_LEAGUE_SHARE),
        listOf(
            Pair(resources.getString(StringIds.LEAGUE), league)
        )
    )

    /**
     * Sends EVENT_OPEN with no parameters.
     */
    override fun trackContentOpened() = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_OPEN), emptyList()
    )

    /**
     * This method and onVideoPlayed share EVENT_VIDEO_METRIC and the video title key. The
     * PLACEMENT value tells them apart: VIDEO_END here, VIDEO_START there.
     */
    override fun onVideoPaused(videoTitle: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_VIDEO_METRIC),
        listOf(
            Pair(resources.getString(StringIds.VIDEO_TITLE), videoTitle),
            Pair(resources.getString(StringIds.PLACEMENT), resources.getString(StringIds.VIDEO_END))
        )
    )

    override fun onVideoPlayed(videoTitle: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_VIDEO_METRIC),
        listOf(
            Pair(resources.getString(StringIds.VIDEO_TITLE), videoTitle),
            Pair(resources.getString(StringIds.PLACEMENT), resources.getString(StringIds.VIDEO_START))
        )
    )

    /**
     * Only the ACTION pair is sent. Its value is looked up from SUBSCRIBED or UNSUBSCRIBED,
     * depending on the flag.
     */
    override fun onSubscriptionChanged(subscribed: Boolean) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_SUBSCRIPTION),
        listOf(
            Pair(
                resources.getString(StringIds.ACTION),
                resources.getString(
                    when (subscribed) {
                        true -> StringIds.SUBSCRIBED
                        false -> StringIds.UNSUBSCRIBED
                    }
                )
            )
        )
    )

    /**
     * Only sends an event; nothing is stored. onInAppMessageClicked forwards here, so it gets the
     * same ACTION_OPEN shape.
     */
    override fun setLastNotification(message: String, inAppUrl: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_PUSH),
        listOf(
            Pair(resources.getString(StringIds.ACTION), resources.getString(StringIds.ACTION_OPEN)),
            Pair(resources.getString(StringIds.MESSAGE), message),
            Pair(resources.getString(StringIds.IN_APP_URL), inAppUrl)
        )
    )

    /**
     * SIGN_UP_TYPE becomes NEW_USER when isNewUser is true and LOGIN otherwise, next to the
     * caller's origin.
     */
    override fun onLoginCompleted(origin: String, isNewUser: Boolean) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_SIGN_UP),
        listOf(
            Pair(resources.getString(StringIds.ORIGIN), origin),
            Pair(resources.getString(StringIds.SIGN_UP_TYPE), resources.getString(when (isNewUser) {
                true -> StringIds.NEW_USER
                false -> StringIds.LOGIN
            }
            ))
        )
    )

    override fun trackDetailOpened(origin: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_ORIGIN_VIEW),
        listOf(Pair(resources.getString(StringIds.ORIGIN), origin))
    )

    /**
     * Records the name twice, through two separate Tracker calls: once as an event with an empty
     * parameter list and once through trackSimpleEvent.
     */
    override fun trackEvent(eventName: String) {
        Tracker.trackEvent(eventName, listOf())
        Tracker.trackSimpleEvent(eventName)
    }

    /**
     * Sends detail title, then page type.
     */
    override fun onPageTypeViewed(detail_title: String, page_type: String) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_PAGE_TYPE_VIEW),
        listOf(
            Pair(resources.getString(StringIds.DETAIL_TITLE), detail_title),
            Pair(resources.getString(StringIds.PAGE_TYPE), page_type)
        )
    )

    /**
     * Four pairs are always present. The last two are added only when the value is neither null
     * nor empty. For example, tournament = null and occasion = "final" give five pairs, ending
     * with OCCASION; tournament = "" is treated as absent.
     */
    override fun onContentPlayed(detailTitle: String, genre: String, playProvider: String, hasSportIntegration: Boolean, tournament: String?, occasion: String?) = Tracker.trackEvent(
        resources.getString(StringIds.EVENT_PLAY),
        mutableListOf<Pair<String, String>>().apply {
            add(Pair(resources.getString(StringIds.DETAIL_TITLE), detailTitle))
            add(Pair(resources.getString(StringIds.GENRE), genre))
            add(Pair(resources.getString(StringIds.PLAY_PROVIDER), playProvider))
            add(Pair(resources.getString(StringIds.HAS_SPORT_INTEGRATION), hasSportIntegration.toString()))
            // Inside this branch, isNullOrEmpty lets the compiler treat tournament as non-null, so
            // it can go into Pair<String, String>.
            if (!tournament.isNullOrEmpty())
                add(Pair(resources.getString(StringIds.TOURNAMENT), tournament))

            if (!occasion.isNullOrEmpty())
                add(Pair(resources.getString(StringIds.OCCASION), occasion))
        }
    )

    /**
     * Reads the grant flag from AnalyticsTracker on every call; nothing is cached here. Only
     * onSportListingOpened consults it in this class.
     */
    override fun isEnabled() = Tracker.isAnalyticsGranted

    // Requests the URL off the main thread; failures are only logged.
    override fun trackLinkClick(url: String) {
        // An exception thrown inside the create block is passed to the emitter as an error, so a
        // failed execute() or a malformed URL ends in logImpressionError and not in a crash.
        // Because of observeOn, both callbacks run on the main thread.
        Completable.create { emitter -> fetchUrlWithEmitter(url, this, emitter) }
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(
                { noOp() },
                { e: Throwable -> logImpressionError(this, e) }
            )
    }

    /**
     * A pass-through to ResourcesRepository for callers that hold only the Analytics interface.
     */
    override fun getString(stringId: Int): String = resources.getString(stringId)

    /**
     * Events that share the meaning of one above go through it, so each is sent in one form.
     */
    override fun trackEvent(category: String, action: String) = Tracker.trackEvent(
        category,
        listOf(Pair(resources.getString(StringIds.ACTION), action))
    )

    /**
     * Wraps the single category in a one-element array.
     */
    override fun setCategory(category: String) = Tracker.trackCategories(arrayOf(category))

    /**
     * These one-line overrides only forward. What each one sends is whatever its target method
     * sends, so changing a target changes every caller that forwards to it.
     */
    override fun onReady() = onStop()
    override fun onInAppMessageClicked(message: String, inAppUrl: String) = setLastNotification(message, inAppUrl)
    override fun onReachedEnd() = onStop()
    override fun onSplashShown() = onAppStarted()
    override fun onPlayerClosed() = onStop()
    override fun onShareClicked(detailTitle: String) = trackDetailShared(detailTitle)
    override fun onNameShown(name: String) = trackContentName(name)
    override fun onVideoStarted(detailTitle: String) = trackTitleOpened(detailTitle)
    override fun onMainStarted() = trackScheduleViewed()
    override fun onRefresh() = trackReset()
    override fun trackReminderSet(detailTitle: String, screenName: String) = trackDetailClick(detailTitle, screenName)
    override fun trackItemClick(detailTitle: String, label: String) = trackDetailClick(detailTitle, label)
    /**
     * The arguments are swapped on the way through. label becomes PAGE and detailTitle becomes
     * LIST_TITLE, so trackListItemClick("Show", "Home") sends page "Home" and list title "Show".
     */
    override fun trackListItemClick(detailTitle: String, label: String) = trackListTitleClick(label, detailTitle)
    /**
     * Goes through trackListItemClick, so screenName ends up as PAGE and detailTitle as
     * LIST_TITLE.
     */
    override fun trackWatchlistAdded(detailTitle: String, screenName: String) = trackListItemClick(detailTitle, screenName)
    override fun trackDetailViewed(detailTitle: String, label: String) = onDetailPageViewed(detailTitle, label)
    /**
     * A two-step chain into onDetailPageViewed: label becomes PAGE.
     */
    override fun trackSportsView(detailTitle: String, label: String) = trackDetailViewed(detailTitle, label)
    override fun trackShare(detailTitle: String, label: String) = trackDetailAction(detailTitle, label)
    override fun trackSubscriptionStarted(detailTitle: String) = onDetailBookmarked(detailTitle)
    /**
     * A two-step chain ending in onDetailBookmarked, so a league click sends EVENT_DETAIL_SAVE
     * with the given text as DETAIL_TITLE.
     */
    override fun trackLeagueClick(detailTitle: String) = trackSubscriptionStarted(detailTitle)
    override fun trackGenreClick(detailTitle: String, genre: String, isSport: Boolean) = trackGenreSelected(detailTitle, genre, isSport)
    override fun trackPlayProviderClick(detailTitle: String, genre: String, playProvider: String, isSport: Boolean) =
        trackPlayProviderClicked(detailTitle, genre, playProvider, isSport)
    override fun trackPlayProviderOpen(detailTitle: String, playProvider: String) = trackPlayProviderSelected(detailTitle, playProvider)
    override fun trackRefreshDetail(detailTitle: String) = trackDetailClosed(detailTitle)
    override fun trackOnboarding(detailTitle: String) = trackFavouriteToggled(detailTitle)
    override fun trackDetailFavorite(detailTitle: String) = trackFavouriteToggled(detailTitle)
    override fun trackTitle(title: String) = trackTitleOpened(title)
    override fun trackLinearPlay(detailTitle: String) = trackRatingGiven(detailTitle)
    override fun trackSearch(title: String) = trackSearchResultOpened(title)
    override fun trackLeagueFilter(league: String) = trackLeagueSelected(league)
    /**
     * A null module title is sent as an empty string, so MODULE_NAME is always present.
     */
    override fun onModuleHeadlineClicked(moduleType: String, moduleTitle: String?) = onModuleShown(moduleType, moduleTitle.orEmpty())

    // My modules: the move and remove events of each module type, as the start feed sends them.
    override fun trackMoveChannelToTop(title: String) = onModuleCollapsed(title)
    /**
     * Across these twelve, each module type uses the same action pattern: move to top sends
     * ACTION_SELECT, move to bottom ACTION_HIDE, and remove ACTION_EXPAND. Channel modules map to
     * the channel type, editorial to program, play provider to sport, and sport to person.
     */
    override fun trackMoveChannelToBottom(title: String) = onModuleExpanded(title)
    override fun trackRemoveChannelModule(title: String) = onModuleHeaderClicked(title)
    override fun trackMoveEditorialToTop(title: String) = onModuleHidden(title)
    override fun trackMoveEditorialToBottom(title: String) = onModuleRendered(title)
    override fun trackRemoveEditorialModule(title: String) = onModuleClicked(title)
    override fun trackMovePlayProviderToTop(title: String) = onModuleLoaded(title)
    override fun trackMovePlayProviderToBottom(title: String) = onModuleImpression(title)
    override fun trackRemovePlayProviderModule(title: String) = onModuleSwiped(title)
    override fun trackMoveSportToTop(title: String) = onNameSelected(title)
    override fun trackMoveSportToBottom(title: String) = onNameEntered(title)
    override fun trackRemoveSportModule(title: String) = onModulePaged(title)

    /**
     * Locale.ROOT keeps lowercasing the same on every device locale, so the "sport" match does not
     * depend on locale-specific case rules. Both helpers do the same thing.
     */
    private fun lowercaseGenre(it: String) = it.lowercase(Locale.ROOT)
    private fun lowercaseValue(it: String) = it.lowercase(Locale.ROOT)
    /**
     * Runs inside Completable.create and must signal the emitter exactly once on every path it
     * returns from.
     */
    private fun fetchUrlWithEmitter(url: String, analytics: AnalyticsEvents, emitter: CompletableEmitter) {
        // The builder makes a GET by default. An unparseable URL throws here, and that throw
        // becomes the Completable's error.
        val request = Request.Builder().url(url).build()
        // execute() blocks until the response arrives, which is acceptable only because
        // trackLinkClick subscribes on the IO scheduler.
        val response = analytics.okHttpClient.newCall(request).execute()
        // use closes the response once the status is checked, so the connection is released on
        // both outcomes. The body is never read.
        response.use {
            // Any non-2xx status becomes a TvApiException built from the response. A 2xx status
            // completes the Completable.
            if (!response.isSuccessful) emitter.onError(TvApiException(response)) else emitter.onComplete()
        }
    }
    /**
     * The success callback for both network paths; a completed request needs no further action.
     */
    private fun noOp() {}
    /**
     * The shared error handler for both network paths. A TvApiException also logs its errorReason.
     * Nothing is rethrown, so a failure never reaches the caller.
     */
    private fun logImpressionError(analytics: AnalyticsEvents, e: Throwable) {
        if (e is TvApiException) Log.d(analytics.logTag(), "Impression tracking failed: ${e.errorReason}, ${e.localizedMessage} ")
        else Log.d(analytics.logTag(), "Impression tracking failed: ${e.localizedMessage}")
    }
}
