/*
 * Declares the analytics calls the app makes through the Pulse tracker; AnalyticsModule binds it
 * to PulseAnalyticsTracker as one app-wide instance. Callers pass plain strings and, for content
 * pages, an AnalyticsData; nullable parameters mark values a caller may lack. Besides event calls
 * it carries user state: setUserAccount or setUserAnonymous, the mutable consents, and a listener
 * for advertising identifiers. It also exposes the underlying PulseTracker, so callers can reach
 * the library tracker directly.
 */
package app.analytics2

import com.oblera.pulse.tracker.PulseTracker
import com.oblera.pulse.tracker.consents.Consents
import com.torlatra.app.account.AuthResult
import com.torlatra.app.core.api.models.AnalyticsData

/**
 * Interface for all available AnalyticsTracker methods.
 */
interface AnalyticsTracker {

    fun trackSplashScreen()

    /**
     * Pairs with setUserAnonymous: the two switch the tracked user between an AuthResult and no
     * account.
     */
    fun setUserAccount(account: AuthResult)

    fun trackDetailClick(detailTitle: String)

    fun trackMenuOpen(menuName: String)

    fun trackOnboardingStart()

    // pulse tracker
    val pulseTracker: PulseTracker

    fun trackDetailService(
            detailTitle: String,
            service: String,
    )

    fun trackDestinationLink(destination: String)

    /**
     * AnalyticsData is required here, unlike trackPlayProviderView, which accepts null.
     */
    fun trackChannelView(
            channelName: String,
            analyticsData: AnalyticsData,
    )

    /**
     * Overloaded with trackItemClick(itemUrl). Kotlin picks the variant by argument count, so a
     * call with one string always lands on the URL version.
     */
    fun trackItemClick(
            itemHeadline: String,
            itemType: String,
    )

    fun trackDestinationOpen(destination: String)

    fun trackModuleAction(
            action: String,
            moduleType: String,
            moduleTitle: String,
    )

    fun trackDayOffset(offset: String)

    fun trackPageView()

    fun trackPlayProviderView(
            playProviderId: String,
            playProviderName: String,
            analyticsData: AnalyticsData?,
    )

    /**
     * Takes the same pair as trackFilterRemoved, so an applied filter and its removal can be
     * matched by type and value.
     */
    fun trackFilterApplied(
            filterType: String,
            filterValue: String,
    )

    fun trackProgramListView(
        programListName: String,
        analyticsData: AnalyticsData,
    )

    fun trackModuleDetail(
            moduleType: String,
            moduleTitle: String,
            detailTitle: String,
    )

    /**
     * trackBackground and trackForeground are separate calls, as are trackSessionStart and
     * trackSessionEnd. Nothing in the interface enforces their order.
     */
    fun trackBackground()

    fun trackTitleView(
            title: String,
            analyticsData: AnalyticsData,
    )

    fun trackForeground()

    fun trackItemOpen(itemUrl: String)

    fun trackAppStart()

    fun trackDestinationView(destination: String)

    /**
     * tournament and occasion may be null. sports is a list, so several sports can go with one
     * event.
     */
    fun trackSportsEvent(
            analyticsData: AnalyticsData,
            sports: List<String>,
            tournament: String?,
            occasion: String?,
    )

    fun trackSearch(query: String)

    fun trackFilterRemoved(
            filterType: String,
            filterValue: String,
    )

    // tags
    fun trackTagClick(clickedTag: String)

    fun trackAppResume()

    fun trackSessionStart()

    fun trackLinearChannelDetail(
        linearChannel: String,
        detailTitle: String,
    )

    // push notifications
    fun trackPushOpen(
            pushId: String,
            type: String,
            title: String,
            message: String,
            inappUrl: String,
    )

    fun trackSessionEnd()

    fun trackListView(
            detailTitle: String,
            listType: String,
            listTitle: String,
    )

    fun trackSearchStart()

    fun trackItemShare(itemUrl: String)

    /**
     * Unlike trackListView, this takes no detailTitle. Callers using named arguments must spell
     * the first parameter listyType.
     */
    fun trackListingView(
            listyType: String,
            listTitle: String,
    )

    fun trackItemClick(itemUrl: String)

    fun trackSearchResults()

    fun trackSearchClose()

    fun trackLeagueClick(league: String)

    fun trackAnalyticsData(analyticsData: AnalyticsData)

    fun trackEngagement(action: String)

    fun trackHomeView()

    fun trackAction(action: String)

    fun trackRating(rating: String)

    fun trackPlayProviderClick(
            detailTitle: String,
            playProvider: String,
    )

    fun trackPlacementClick(
            detailTitle: String,
            placement: String,
    )

    fun trackDetailView(detailTitle: String)

    fun trackLogout()

    fun trackSubscribe()

    fun trackRefresh()

    fun trackMenuOpened()

    fun trackExit()

    fun trackDetailShare(detailTitle: String)

    fun trackOrigin(origin: String, isNewUser: Boolean)

    fun trackPersonView(
        personName: String,
        analyticsData: AnalyticsData,
    )

    fun trackParticipantView(participantName: String)

    fun trackPlacementView(
            detailTitle: String,
            placement: String,
    )

    fun trackPlayProvider(playProvider: String)

    fun trackLogin()

    /**
     * Opening counterpart of trackSettingsClose.
     */
    fun trackSettingsOpen()

    fun trackChannelClick(channelName: String)

    fun trackLeagueOpen(league: String)

    fun trackModuleItemClick(
            moduleTitle: String,
            moduleType: String,
            itemURL: String,
    )

    fun trackPlayProviderPlay(
            detailTitle: String,
            playProviderName: String,
    )

    fun trackModuleItemView(
            moduleTitle: String,
            moduleType: String,
            itemURL: String,
    )

    fun trackArticleClick(
            detailTitle: String,
            articleTitle: String,
            publisher: String,
    )

    /**
     * moduleUrl and sponsor may be null, while moduleTitle is always required.
     */
    fun trackSponsoredModule(
            moduleTitle: String,
            moduleUrl: String?,
            sponsor: String?,
    )

    /**
     * Only the headline is optional; moduleType and moduleTitle must always be given.
     */
    fun trackModuleHeadline(
            moduleType: String,
            moduleTitle: String,
            moduleHeadline: String?,
    )

    /**
     * Declared as a var, so callers can both read and replace the consent state through this
     * interface.
     */
    var consents: Consents

    fun setUserAnonymous()

    fun trackSportEvent(
            moduleTitle: String,
            moduleType: String,
            sportEvent: String,
    )

    fun trackLeagueSelect(league: String)

    fun trackUrlClick(url: String)

    fun trackOnboardingEnd()

    fun trackTitleData(analyticsData: AnalyticsData)

    fun trackLinearChannelPlay(
        linearChannel: String,
        playProvider: String,
    )

    fun trackSearchItem(searchItemTitle: String)

    fun trackModuleEngagement(
        action: String,
        moduleType: String,
        moduleTitle: String,
    )

    fun trackTitleImpression(
        title: String,
        analyticsData: AnalyticsData,
    )

    fun trackTitleClick(
        title: String,
        analyticsData: AnalyticsData,
    )

    fun trackCampaignClick(
            url: String,
            campaignId: String,
    )

    fun trackOriginOpen(origin: String)

    fun trackLeagueView(league: String)

    /**
     * The listener gets AdvertisingIdentifiers through onAdvertisingIdentifiers. When and how
     * often that happens is left to the implementation.
     */
    fun registerAdvertisingListener(listener: AdvertisingIdentifiersListener)

    /**
     * A filter chosen outside the sport pages: title names the filter, subTitle joins its values.
     */
    fun trackFilter(title: String, subTitle: String)

    /**
     * Closing counterpart of trackSettingsOpen.
     */
    fun trackSettingsClose()
}
