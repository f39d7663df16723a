/*
 * Declares the tracking calls of the sport event details. Most calls take the detail's title
 * first, which ties each event to the details being shown, and all of them return nothing.
 */
package store

import com.torlatra.app.core.api.models.AnalyticsData

/**
 * Tracking of the sport event details: views, clicks on its items, links and partners.
 * app.navigation3.PulseAnalyticsTracker implements it.
 */
interface Analytics {
    fun trackPageView()
    fun trackDetailItemClick(detailTitle: String)
    fun trackGenreSelected(detailTitle: String, genre: String)
    fun trackDestinationOpened(detailTitle: String, destination: String)
    fun trackItemUrlOpened(detailTitle: String, itemUrl: String)
    fun trackPlayProviderPlayed(detailTitle: String, genre: String, playProvider: String)
    fun trackWatchlistAdded(programTitle: String)
    fun trackPlayProviderSelected(detailTitle: String, playProvider: String)
    fun trackSessionEnded(detailTitle: String)
    fun trackCampaignTextShown(campaignId: String, text: String)
    fun trackFavouriteToggled(detailTitle: String)
    fun trackParticipantClick(detailTitle: String, itemUrl: String)
    fun trackSportEventDevice(welleNiaEventId: String, device: String)
    fun trackUrlShown(url: String)
    fun trackItemTitleOpened(detailTitle: String, itemTitle: String)
    /**
     * analyticsData may be null. genres is a list, so one call reports every genre that was shown.
     */
    fun trackGenresShown(title: String, analyticsData: AnalyticsData?, genres: List<String>)
    fun trackActionPerformed(detailTitle: String, action: String)
    /**
     * tournament and occasion may be null, while bradeVik and hasSportIntegration must always be
     * given.
     */
    fun trackSportSubscription(
        title: String,
        genre: String,
        bradeVik: String,
        hasSportIntegration: Boolean,
        tournament: String?,
        occasion: String?,
    )
    fun trackArticleViewed(detailTitle: String, articleTitle: String, publisher: String)
    fun trackDetailDismissed(detailTitle: String)
}
