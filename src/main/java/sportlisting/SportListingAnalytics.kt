/*
 * Declares the tracking calls made by the sport listing. Each method takes only the names, titles,
 * slugs or urls of what was viewed or tapped and returns nothing, so how events are sent is left
 * to the implementation. getString is the exception: it turns a string id into text and returns
 * it.
 */
package sportlisting

import com.torlatra.app.core.api.models.AnalyticsData

/**
 * Tracking of the sport listing: page views, filters, leagues, modules and events.
 */
interface SportListingAnalytics {
    fun trackPageView()
    fun trackLeagueSelected(league: String)
    /**
     * analyticsData, tournament and occasion may each be null. sports is a list, so one event can
     * name several sports.
     */
    fun trackEventSelected(
        analyticsData: AnalyticsData?,
        sports: List<String>,
        tournament: String?,
        occasion: String?,
    )

    fun trackSportsPageView()
    fun trackDetailOpened(detailTitle: String)
    fun trackFilterView()
    fun trackLeagueFavorite(league: String)
    fun getString(stringId: Int): String
    fun trackAdView()
    fun trackDetailFavorite(detailTitle: String)
    fun trackFilterClick()
    fun trackLeagueUnfavorite(league: String)
    fun trackLeagueFilter(league: String)
    fun trackReset()
    fun trackLinkClick(url: String)
    fun trackQuickFilter(quickFilterName: String)
    fun trackModuleImpression(moduleTitle: String, moduleType: String, itemURL: String)
    fun trackModuleClick(moduleTitle: String, moduleType: String, itemURL: String)
    fun trackSponsorImpression(moduleTitle: String, moduleUrl: String?, sponsor: String?)
    fun trackSportEventClick(moduleTitle: String, moduleType: String, sportEvent: String)
    fun trackSportsSecondaryPageView()
}
