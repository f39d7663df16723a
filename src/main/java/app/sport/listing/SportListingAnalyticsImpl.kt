/*
 * Implements SportListingAnalytics by forwarding each screen event to analytics, pulse, or both.
 * Page, filter and ad views build a category and action pair from string ids and send it through
 * analytics.trackEvent. League, detail and filter actions call a named analytics method and a
 * pulse method whose name often describes a different event. Module, sponsor and sport-event
 * clicks reach pulse only. The class keeps no state of its own, so its methods can be called in
 * any order.
 */
package app.sport.listing

import app.analytics2.AnalyticsTracker
import com.torlatra.app.StringIds
import com.torlatra.app.core.api.models.AnalyticsData
import sportlisting.SportListingAnalytics
import tracking.Analytics
import resources.ResourcesRepository

/**
 * Each tracking call goes to the category/action tracker, to the pulse tracker, or to both; a
 * method that calls only one leaves the other without that event.
 */
class SportListingAnalyticsImpl(
    private val resourcesRepository: ResourcesRepository,
    private val analytics: Analytics,
    private val pulse: AnalyticsTracker,
) : SportListingAnalytics {

    /**
     * IN Track page view
     * @return Unit
     */
    override fun trackPageView() {
        // Category comes straight from the repository while the action goes through getString;
        // both resolve to the same lookup.
        analytics.trackEvent(resourcesRepository.getString(StringIds.listingCategory), getString(StringIds.pageViewAction))
    }

    /**
     * IN Track league selected
     * @param league String
     * OUT Unit
     */
    override fun trackLeagueSelected(league: String) {
        // Analytics is called before pulse. If the analytics call throws, the pulse call is never
        // reached.
        analytics.trackLeagueSelected(league)
        // The pulse name differs from the analytics name here, so a league selection reaches pulse
        // as a league open.
        pulse.trackLeagueOpen(league)
    }

    /**
     * IN Track sports event selected
     * @param analyticsData AnalyticsData?
     * @param sports List<String>
     * @param tournament String?
     * @param occasion String?
     */
    override fun trackEventSelected(
        analyticsData: AnalyticsData?,
        sports: List<String>,
        tournament: String?,
        occasion: String?,
    ) {
        // The analytics event is always sent; pulse is skipped when analyticsData is null, so the
        // two counts can differ.
        analytics.trackEventSelected(tournament, occasion)
        // let runs only for a non-null analyticsData; sports, tournament and occasion go to pulse
        // unchanged, and tournament and occasion may be null for both trackers.
        analyticsData?.let { data ->
            pulse.trackSportsEvent(data, sports, tournament, occasion)
        }
    }

    /**
     * IN Track sports page view
     * @return Unit
     */
    override fun trackSportsPageView() {
        // Uses the sports category rather than trackPageView's listing category, so the two page
        // views are counted apart.
        analytics.trackEvent(resourcesRepository.getString(StringIds.sportsCategory), getString(StringIds.sportsPageViewAction))
    }

    /**
     * IN Track detail opened
     * @param detailTitle String
     * @return Unit
     */
    override fun trackDetailOpened(detailTitle: String) {
        // The detail title is the only value either tracker receives for this event.
        analytics.trackDetailOpened(detailTitle)
        // pulse records the same open as a destination open.
        pulse.trackDestinationOpen(detailTitle)
    }

    /**
     * IN Track filter view
     * @return Unit
     */
    override fun trackFilterView() {
        // Filter view and filter click share the filter category and differ only in their action.
        analytics.trackEvent(resourcesRepository.getString(StringIds.filterCategory), getString(StringIds.filterViewAction))
    }

    /**
     * IN Track league favorite
     * @param league String
     * @return Unit
     */
    override fun trackLeagueFavorite(league: String) {
        analytics.trackLeagueFavorite(league)
        // Marking a league as favorite reaches pulse as a league view event.
        pulse.trackLeagueView(league)
    }

    /**
     * IN Resolve string resource
     * @param stringId Int
     * @return String
     */
    override fun getString(stringId: Int): String {
        // Every lookup, whether made here or directly on resourcesRepository, ends in the same
        // getString call, so both routes give the same text for an id.
        return resourcesRepository.getString(stringId)
    }

    /**
     * IN Track ad view
     * @return Unit
     */
    override fun trackAdView() {
        // Ad views reuse trackPageView's listing category, so only the action separates them from
        // page views.
        analytics.trackEvent(resourcesRepository.getString(StringIds.listingCategory), getString(StringIds.adViewAction))
    }

    /**
     * IN Track detail favorite
     * @param detailTitle String
     * @return Unit
     */
    override fun trackDetailFavorite(detailTitle: String) {
        analytics.trackDetailFavorite(detailTitle)
        // Favoriting a detail reaches pulse as a share event.
        pulse.trackDetailShare(detailTitle)
    }

    /**
     * IN Track filter click
     * @return Unit
     */
    override fun trackFilterClick() {
        // The click action is what separates this event from trackFilterView under the same
        // category.
        analytics.trackEvent(resourcesRepository.getString(StringIds.filterCategory), getString(StringIds.filterClickAction))
    }

    /**
     * IN Track league unFavorite
     * @param league String
     * @return Unit
     */
    override fun trackLeagueUnfavorite(league: String) {
        analytics.trackLeagueUnfavorite(league)
        // Unfavoriting reaches pulse as a league click, so it cannot be told apart from other
        // league clicks there.
        pulse.trackLeagueClick(league)
    }

    /**
     * IN Track league filter
     * @param league String
     * @return Unit
     */
    override fun trackLeagueFilter(league: String) {
        // The league name goes to analytics as a league filter.
        analytics.trackLeagueFilter(league)
        // pulse receives it as a league select, which is a different event from the league open
        // sent by trackLeagueSelected.
        pulse.trackLeagueSelect(league)
    }

    /**
     * IN Track reset
     * @return Unit
     */
    override fun trackReset() {
        // Analytics only; pulse receives nothing for a reset.
        analytics.trackReset()
    }

    /**
     * IN Track link click
     * @param url String
     * @return Unit
     */
    override fun trackLinkClick(url: String) {
        // Analytics gets a fixed label rather than the url; only pulse receives the url itself.
        analytics.trackLinkClick(resourcesRepository.getString(StringIds.linkClickLabel))
        // The url reaches pulse as an item share.
        pulse.trackItemShare(url)
    }

    /**
     * IN Track QuickFilter
     * @param quickFilterName String
     * @return Unit
     */
    override fun trackQuickFilter(quickFilterName: String) {
        // The filter name is sent as the action, so each distinct quick filter becomes its own
        // action under one category.
        analytics.trackEvent(
            resourcesRepository.getString(StringIds.quickFilterCategory),
            quickFilterName,
        )
        // pulse gets the same category text and filter name, as a filter applied event.
        pulse.trackFilterApplied(
            resourcesRepository.getString(StringIds.quickFilterCategory),
            quickFilterName,
        )
    }

    /**
     * IN Track module impression
     * @param moduleTitle String
     * @param moduleType String
     * @param itemURL String
     * @return Unit
     */
    override fun trackModuleImpression(moduleTitle: String, moduleType: String, itemURL: String) {
        // The module, sponsor and sport event methods below report to pulse only.
        pulse.trackModuleItemView(moduleTitle, moduleType, itemURL)
    }

    /**
     * IN Track module click
     * @param moduleTitle String
     * @param moduleType String
     * @param itemURL String
     * @return Unit
     */
    override fun trackModuleClick(moduleTitle: String, moduleType: String, itemURL: String) {
        // Carries the same three values as the impression, so the impression and the click of one
        // item can be matched on title, type and url.
        pulse.trackModuleItemClick(moduleTitle, moduleType, itemURL)
    }

    /**
     * IN Track sponsor impression
     * @param moduleTitle String
     * @param moduleUrl String?
     * @param sponsor String?
     * @return Unit
     */
    override fun trackSponsorImpression(moduleTitle: String, moduleUrl: String?, sponsor: String?) {
        // moduleUrl and sponsor may be null and are passed to pulse as they are.
        pulse.trackSponsoredModule(moduleTitle, moduleUrl, sponsor)
    }

    /**
     * IN Track trackSportEventClick
     * @param moduleTitle String
     * @param moduleType String
     * @param sportEvent String
     * @return Unit
     */
    override fun trackSportEventClick(moduleTitle: String, moduleType: String, sportEvent: String) {
        pulse.trackSportEvent(moduleTitle, moduleType, sportEvent)
    }

    /**
     * IN Track secondary sports page view
     * @return Unit
     */
    override fun trackSportsSecondaryPageView() {
        // A third action under the sports category, counted separately from trackSportsPageView.
        analytics.trackEvent(
            resourcesRepository.getString(StringIds.sportsCategory),
            getString(StringIds.sportsSecondaryPageViewAction),
        )
    }
}
