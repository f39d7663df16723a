/*
 * Declares the tracking calls the app makes for screen views, selections, shares, playback,
 * campaigns and links, leaving where events go to implementations. Most calls are keyed by a
 * detail title plus one or two event-specific strings.
 */
package app.navigation4

import com.torlatra.app.core.api.models.AnalyticsData

/**
 * Interface for tracking user events and screen views
 */
interface Analytics {
    /**
     * The only event that takes no arguments.
     */
    fun trackAppStart()

    fun trackDetailView(detailTitle: String)

    fun trackGenreSelected(detailTitle: String, genre: String)

    fun trackDetailNavigation(detailTitle: String, destination: String)

    fun trackArticleSource(detailTitle: String, articleTitle: String, publisher: String)

    fun trackDetailShare(detailTitle: String)

    fun trackItemShare(detailTitle: String, itemUrl: String)

    fun trackPlayProviderSelected(detailTitle: String, genre: String, playProvider: String)

    fun trackProgramView(programTitle: String)

    fun trackPlayStart(detailTitle: String, playProvider: String)

    fun trackDetailClose(detailTitle: String)

    fun trackCampaignClick(campaignId: String, text: String)

    fun trackDetailFavourite(detailTitle: String)

    fun trackItemOpen(detailTitle: String, itemUrl: String)

    fun trackSportEventView(welleNiaEventId: String, device: String)

    fun trackExternalLink(url: String)

    fun trackItemSelected(detailTitle: String, itemTitle: String)

    /**
     * Sports tracking adds tournament and occasion names and a flag for sport integration.
     */
    fun trackSportsContent(
        title: String,
        genre: String,
        bradeVik: String,
        hasSportIntegration: Boolean,
        tournament: String,
        occasion: String
    )

    fun trackDetailAction(detailTitle: String, action: String)

    /**
     * Page loads combine a title, the AnalyticsData model and the page's genre list.
     */
    fun trackPageLoad(title: String, analyticsData: AnalyticsData, genres: List<String>)

}
