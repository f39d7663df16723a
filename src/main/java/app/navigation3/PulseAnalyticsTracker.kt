/*
 * Implements the Analytics interface by forwarding each event to two trackers, the
 * tracking.Analytics instance and the pulse AnalyticsTracker, each with its own method names and
 * arguments. Placement labels are looked up from string resources on each call. Most events reach
 * both trackers, some reach only one, and trackCampaignTextShown and trackUrlShown record nothing.
 * The class holds no state of its own, so calls may come in any order.
 */
package app.navigation3

import app.analytics2.AnalyticsTracker

import com.torlatra.app.StringIds
import com.torlatra.app.core.api.models.AnalyticsData

import store.Analytics

import resources.ResourcesRepository

class PulseAnalyticsTracker(
    private val resourcesRepository: ResourcesRepository,
    private val analytics: tracking.Analytics,
    private val pulse: AnalyticsTracker,
) : Analytics {

    /**
     * Looked up on each call, and no value is cached.
     */
    private fun resolveString(stringId: Int): String = resourcesRepository.getString(stringId)

    override fun trackPageView() {
        pulse.trackPageView()
    }

    override fun trackDetailItemClick(detailTitle: String) {
        // The same resolved placement string goes to both trackers, and each also receives the
        // title.
        val placement = resolveString(StringIds.detailItemPlacement)
        analytics.trackItemClick(detailTitle, placement)
        pulse.trackPlacementClick(detailTitle, placement)
    }

    override fun trackGenreSelected(detailTitle: String, genre: String) {
        // Pulse records only the genre, as a tag click, while the other tracker gets the title,
        // the genre and a true flag.
        pulse.trackTagClick(genre)
        analytics.trackGenreSelected(detailTitle, genre, true)
    }

    override fun trackDestinationOpened(detailTitle: String, destination: String) {
        pulse.trackDestinationLink(destination)
        analytics.onNavigated(detailTitle, destination)
    }

    override fun trackItemUrlOpened(detailTitle: String, itemUrl: String) {
        analytics.trackTitleOpened(detailTitle)
        pulse.trackItemOpen(itemUrl)
    }

    override fun trackPlayProviderPlayed(detailTitle: String, genre: String, playProvider: String) {
        // Reuses tracking.Analytics' click method with a true flag, while pulse gets a dedicated
        // play event.
        analytics.trackPlayProviderClicked(detailTitle, genre, playProvider, true)
        pulse.trackPlayProviderPlay(detailTitle, playProvider)
    }

    override fun trackWatchlistAdded(programTitle: String) {
        // The placement here is the list-view label, and pulse records the addition as a detail
        // click on the title.
        analytics.trackWatchlistAdded(programTitle, resolveString(StringIds.listViewPlacement))
        pulse.trackDetailClick(programTitle)
    }

    override fun trackPlayProviderSelected(detailTitle: String, playProvider: String) {
        analytics.trackPlayProviderSelected(detailTitle, playProvider)
        pulse.trackPlayProviderClick(detailTitle, playProvider)
    }

    override fun trackSessionEnded(detailTitle: String) {
        pulse.trackExit()
        analytics.trackDetailShared(detailTitle)
    }

    override fun trackCampaignTextShown(campaignId: String, text: String) {
        // Not tracked.
    }

    override fun trackFavouriteToggled(detailTitle: String) {
        // Only tracking.Analytics receives this event, and pulse is not called.
        analytics.trackFavouriteToggled(detailTitle)
    }

    override fun trackParticipantClick(detailTitle: String, itemUrl: String) {
        analytics.trackTitleOpened(detailTitle)
        pulse.trackUrlClick(itemUrl)
    }

    override fun trackSportEventDevice(welleNiaEventId: String, device: String) {
        analytics.onSportListingOpened(welleNiaEventId, device)
    }

    override fun trackUrlShown(url: String) {
        // Not tracked.
    }

    override fun trackItemTitleOpened(detailTitle: String, itemTitle: String) {
        pulse.trackDetailClick(detailTitle)
        analytics.trackDetailClick(detailTitle, itemTitle)
    }

    override fun trackGenresShown(title: String, analyticsData: AnalyticsData?, genres: List<String>) {
        // Genres are always sent; the pulse title impression needs analyticsData, so a null value
        // leaves only the genre list tracked.
        analytics.trackGenres(genres)
        analyticsData?.let {
            pulse.trackTitleImpression(title, it)
        }
    }

    override fun trackActionPerformed(detailTitle: String, action: String) {
        analytics.trackDetailAction(detailTitle, action)
        pulse.trackEngagement(action)
    }

    override fun trackSportSubscription(
        title: String,
        genre: String,
        bradeVik: String,
        hasSportIntegration: Boolean,
        tournament: String?,
        occasion: String?
    ) {
        // All six values go to onContentPlayed on tracking.Analytics only, and pulse is not
        // called.
        analytics.onContentPlayed(title, genre, bradeVik, hasSportIntegration, tournament, occasion)
    }

    override fun trackArticleViewed(detailTitle: String, articleTitle: String, publisher: String) {
        analytics.onArticleOpened(detailTitle, articleTitle, publisher)
        pulse.trackArticleClick(detailTitle, articleTitle, publisher)
    }

    override fun trackDetailDismissed(detailTitle: String) {
        pulse.trackSplashScreen()
        analytics.trackDetailClosed(detailTitle)
    }

}
