/*
 * Turns detail-screen user events, declared by DetailAnalytics, into calls on two trackers: the
 * analytics client and the pulse tracker. Each override passes its arguments to one or both
 * trackers. Several overrides also add a screen or action label, looked up through
 * resourcesRepository by a StringIds key. The class holds no state beyond its three injected
 * dependencies, so calls are independent and can come in any order. When a method reports to both
 * trackers, the order of the two calls differs from method to method.
 */
package app.navigation

import app.analytics2.AnalyticsTracker
import app.contracts.DetailAnalytics
import com.torlatra.app.StringIds
import com.torlatra.app.core.api.models.AnalyticsData
import tracking.Analytics
import resources.ResourcesRepository

class ProgramListActions(private val resourcesRepository: ResourcesRepository, private val analytics: Analytics, private val pulse: AnalyticsTracker) : DetailAnalytics {
    /**
     * Looks the label up on every call with no caching, so methods that pass detailScreenName to
     * both trackers look it up twice.
     */
    private fun getResourceString(stringId: Int): String {
        return resourcesRepository.getString(stringId)
    }

    override fun trackReviewClick() {
        pulse.trackPageView()
    }

    override fun trackReminderSet(detailTitle: String) {
        // Analytics gets the title with the detail screen name, and pulse then records the same
        // pair as a placement click.
        analytics.trackReminderSet(
            detailTitle,
            getResourceString(StringIds.detailScreenName)
        )
        pulse.trackPlacementClick(detailTitle, getResourceString(StringIds.detailScreenName))
    }

    override fun trackGenreSelected(detailTitle: String, genre: String) {
        pulse.trackTagClick(genre)
        analytics.trackGenreSelected(detailTitle, genre, false)
    }

    override fun trackProgramView(title: String, genre: String, bradeVik: String) {
        analytics.trackPlayProvidersShown(title, genre, bradeVik)
    }

    override fun trackDetailDismissed(detailTitle: String) {
        pulse.trackSplashScreen()
        analytics.trackDetailClosed(detailTitle)
    }

    override fun trackPlayProviderClicked(detailTitle: String, genre: String, playProvider: String) {
        analytics.trackPlayProviderClicked(detailTitle, genre, playProvider, false)
        pulse.trackPlayProviderPlay(detailTitle, playProvider)
    }

    /**
     * Sends exactly the events of trackPlayProviderClicked: analytics gets the genre, while pulse
     * gets only the title and the provider.
     */
    override fun trackPlayProviderPlayed(detailTitle: String, genre: String, playProvider: String) =
        trackPlayProviderClicked(detailTitle, genre, playProvider)

    override fun trackDetailItemClick(detailTitle: String) {
        // The same title and label go to both trackers: analytics records an item click and pulse
        // records a placement click.
        analytics.trackItemClick(detailTitle, getResourceString(StringIds.detailScreenName))
        pulse.trackPlacementClick(detailTitle, getResourceString(StringIds.detailScreenName))
    }

    override fun trackWatchlistAdded(detailTitle: String) {
        analytics.trackWatchlistAdded(
            detailTitle,
            getResourceString(StringIds.detailScreenName)
        )
        pulse.trackDetailClick(detailTitle)
    }

    override fun trackPlayProviderSelected(detailTitle: String, playProvider: String) {
        analytics.trackPlayProviderSelected(detailTitle, playProvider)
        pulse.trackPlayProviderClick(detailTitle, playProvider)
    }

    override fun trackDetailClosed(detailTitle: String) {
        pulse.trackExit()
        analytics.trackDetailShared(detailTitle)
    }

    override fun trackCampaignTextShown(campaignId: String, text: String) {
    }

    override fun trackFavouriteToggled(detailTitle: String) {
        pulse.trackOnboardingStart()
        analytics.trackFavouriteToggled(detailTitle)
    }

    override fun trackParticipantSelected(participantName: String) {
        pulse.trackParticipantView(participantName)
    }

    override fun trackDetailViewed(detailTitle: String) {
        pulse.trackSettingsOpen()
        analytics.trackDetailViewed(
            detailTitle,
            getResourceString(StringIds.detailViewedLabel)
        )
    }

    override fun trackLinkOpened(url: String) {}

    override fun trackDestinationOpened(title: String) {
        analytics.trackTitleOpened(title)
    }

    override fun trackAnalyticsGenres(title: String, analyticsData: AnalyticsData?, genres: List<String>) {
        // The genre list goes to analytics every time, even when it is empty; pulse records a
        // title click only when analyticsData is non-null.
        analytics.trackGenres(genres)
        analyticsData?.let { pulse.trackTitleClick(title, it) }
    }

    /**
     * The pulse rating and the analytics detail action both carry the actionTakenLabel text;
     * trackDislike does the same with commentPostedLabel.
     */
    override fun trackLike(detailTitle: String) {
        pulse.trackRating(getResourceString(StringIds.actionTakenLabel))
        analytics.trackDetailAction(detailTitle, getResourceString(StringIds.actionTakenLabel))
    }

    /**
     * This is not an override, so callers must hold a ProgramListActions rather than a
     * DetailAnalytics to reach it.
     */
    fun trackSubscriptionStarted(detailTitle: String) {
        pulse.trackSubscribe()
        analytics.trackSubscriptionStarted(detailTitle)
    }

    override fun trackTrailerStarted(detailTitle: String) {
        // Only pulse is told, as a placement view under the detail screen name; analytics gets
        // nothing.
        pulse.trackPlacementView(detailTitle, getResourceString(StringIds.detailScreenName))
    }

    override fun trackArticleViewed(detailTitle: String) {
        pulse.trackMenuOpened()
        analytics.trackRatingGiven(detailTitle)
    }

    override fun trackDislike(detailTitle: String) {
        pulse.trackRating(getResourceString(StringIds.commentPostedLabel))
        analytics.trackDetailAction(detailTitle, getResourceString(StringIds.commentPostedLabel))
    }

    override fun trackSearchResultOpened(title: String) {
        analytics.trackSearchResultOpened(title)
    }

    override fun trackRecommendedProgramClick(detailTitle: String) {
        // Analytics logs a list item click, and pulse logs the same detail click that the
        // watchlist and broadcast events use.
        analytics.trackListItemClick(detailTitle, getResourceString(StringIds.detailScreenName))
        pulse.trackDetailClick(detailTitle)
    }

    override fun trackRecurringReminder(detailTitle: String) {
        // Records the same two events, with the same arguments, as trackReminderSet.
        analytics.trackReminderSet(detailTitle, getResourceString(StringIds.detailScreenName))
        pulse.trackPlacementClick(detailTitle, getResourceString(StringIds.detailScreenName))
    }

    override fun trackSeasonSelected(detailTitle: String) {
        // Goes to analytics only, as a detail tab selection labelled with the detail screen name.
        analytics.onDetailTabSelected(detailTitle, getResourceString(StringIds.detailScreenName))
    }

    override fun trackEpisodeExpand(detailTitle: String) {
        // Shares onDetailDescriptionTapped with trackDescriptionExpand, so both events arrive as
        // the same analytics call.
        analytics.onDetailDescriptionTapped(detailTitle)
    }

    override fun trackBroadcastDetailsClick(detailTitle: String) {
        // This method, trackBroadcastClick and trackEpisodeClick all map to the same pulse detail
        // click and send nothing to analytics.
        pulse.trackDetailClick(detailTitle)
    }

    override fun trackDescriptionExpand(detailTitle: String) {
        analytics.onDetailDescriptionTapped(detailTitle)
    }

    override fun trackBroadcastClick(detailTitle: String) {
        pulse.trackDetailClick(detailTitle)
    }

    override fun trackEpisodeClick(detailTitle: String) {
        pulse.trackDetailClick(detailTitle)
    }
}
