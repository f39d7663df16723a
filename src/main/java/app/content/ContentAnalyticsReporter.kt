/*
 * Forwards detail-screen user events to two trackers, the Analytics instance and the
 * AnalyticsTracker held as pulse, as the BroadcastDetailsInteractor implementation. Each override
 * passes the event to one tracker or both, in a fixed order per method. Some calls attach a label
 * read from the resources repository. No state is kept between calls, so the methods can run in
 * any order and any number of times.
 */
package app.content

import app.analytics2.AnalyticsTracker
import tracking.Analytics
import com.torlatra.app.StringIds
import com.torlatra.app.core.api.models.AnalyticsData
import broadcastdetails.BroadcastDetailsInteractor
import resources.ResourcesRepository

class ContentAnalyticsReporter(
    private val resourcesRepository: ResourcesRepository,
    private val analytics: Analytics,
    private val pulse: AnalyticsTracker
) : BroadcastDetailsInteractor {

    /**
     * Looks the label up on every call with no caching, so methods that pass the same label to
     * both trackers query the repository twice.
     */
    private fun resolveString(stringId: Int): String {
        return resourcesRepository.getString(stringId)
    }

    override fun trackReviewsClick() {
        pulse.trackPageView()
    }

    override fun onDetailTitleClick(detailTitle: String) {
        analytics.trackItemClick(detailTitle, resolveString(StringIds.LABEL_DEFAULT))
        pulse.trackPlacementClick(detailTitle, resolveString(StringIds.LABEL_DEFAULT))
    }

    override fun onGenreClick(detailTitle: String, genre: String) {
        pulse.trackTagClick(genre)
        // This call site always sends false as the third argument.
        analytics.trackGenreClick(detailTitle, genre, false)
    }

    /**
     * Only the Analytics tracker records this event, and the three strings are passed through in
     * the order received.
     */
    override fun onGenreSelected(title: String, genre: String, bradeVik: String) {
        analytics.trackPlayProviders(title, genre, bradeVik)
    }

    override fun onDetailViewed(detailTitle: String) {
        pulse.trackSplashScreen()
        analytics.trackRefreshDetail(detailTitle)
    }

    override fun onPlayProviderPlay(detailTitle: String, genre: String, playProvider: String) {
        analytics.trackPlayProviderClick(detailTitle, genre, playProvider, false)
        pulse.trackPlayProviderPlay(detailTitle, playProvider)
    }

    override fun trackRecommendedProgramClick(detailTitle: String) {
        analytics.trackListItemClick(detailTitle, resolveString(StringIds.LABEL_DEFAULT))
        // pulse.trackDetailClick also receives broadcast and episode clicks below, so pulse
        // records these three events identically, while Analytics records only this one.
        pulse.trackDetailClick(detailTitle)
    }

    override fun onPlayProviderClick(detailTitle: String, playProvider: String) {
        analytics.trackPlayProviderOpen(detailTitle, playProvider)
        pulse.trackPlayProviderClick(detailTitle, playProvider)
    }

    override fun onExit(detailTitle: String) {
        pulse.trackExit()
        analytics.trackDetailView(detailTitle)
    }

    override fun onCampaignClick(url: String, campaignId: String) {
        pulse.trackCampaignClick(url, campaignId)
    }

    override fun onOnboardingStart(detailTitle: String) {
        pulse.trackOnboardingStart()
        analytics.trackOnboarding(detailTitle)
    }

    override fun onParticipantViewed(participantName: String) {
        pulse.trackParticipantView(participantName)
    }

    override fun onSportsViewed(detailTitle: String) {
        pulse.trackSettingsOpen()
        analytics.trackSportsView(detailTitle, resolveString(StringIds.LABEL_SPORTS))
    }

    override fun onTitleViewed(title: String) {
        analytics.trackTitle(title)
    }

    override fun onTitleDataViewed(title: String, analyticsData: AnalyticsData?, genres: List<String>) {
        analytics.trackGenres(genres)
        // Genres go to Analytics every time, even when the list is empty, while pulse is skipped
        // when analyticsData is null because its call takes non-null data.
        if (analyticsData != null) {
            pulse.trackTitleView(title, analyticsData)
        }
    }

    /**
     * Like and dislike share both tracker calls and differ only in the label string:
     * LABEL_RATE here, LABEL_REFRESH below.
     */
    override fun trackLike(detailTitle: String) {
        pulse.trackRating(resolveString(StringIds.LABEL_RATE))
        analytics.trackShare(detailTitle, resolveString(StringIds.LABEL_RATE))
    }

    override fun onItemOpened(detailTitle: String) {
        pulse.trackSubscribe()
        analytics.trackLeagueClick(detailTitle)
    }

    override fun onPlacementViewed(detailTitle: String) {
        // Only pulse is told, with the LABEL_DEFAULT label.
        pulse.trackPlacementView(detailTitle, resolveString(StringIds.LABEL_DEFAULT))
    }

    override fun onMenuOpened(detailTitle: String) {
        pulse.trackMenuOpened()
        analytics.trackLinearPlay(detailTitle)
    }

    override fun trackDislike(detailTitle: String) {
        pulse.trackRating(resolveString(StringIds.LABEL_REFRESH))
        analytics.trackShare(detailTitle, resolveString(StringIds.LABEL_REFRESH))
    }

    override fun onSearch(title: String) {
        analytics.trackSearch(title)
    }

    /**
     * Makes the same two tracker calls as trackReminderChanged, so neither tracker can tell a
     * recurring reminder from a changed one.
     */
    override fun trackRecurringReminder(detailTitle: String) {
        analytics.trackReminderSet(detailTitle, resolveString(StringIds.LABEL_DEFAULT))
        pulse.trackPlacementClick(detailTitle, resolveString(StringIds.LABEL_DEFAULT))
    }

    override fun trackReminderChanged(detailTitle: String) {
        analytics.trackReminderSet(detailTitle, resolveString(StringIds.LABEL_DEFAULT))
        pulse.trackPlacementClick(detailTitle, resolveString(StringIds.LABEL_DEFAULT))
    }

    override fun trackFavoriteClick(detailTitle: String) {
        analytics.trackFavouriteToggled(detailTitle)
    }

    override fun trackSeasonClick(detailTitle: String) {
        analytics.onDetailTabSelected(detailTitle, resolveString(StringIds.LABEL_DEFAULT))
    }

    override fun trackBroadcastClick(detailTitle: String) {
        // Only pulse records this; Analytics gets no event for broadcast or episode clicks.
        pulse.trackDetailClick(detailTitle)
    }

    override fun trackEpisodeClick(detailTitle: String) {
        pulse.trackDetailClick(detailTitle)
    }

    override fun trackExpandClick(detailTitle: String) {
        analytics.onDetailDescriptionTapped(detailTitle)
    }

    override fun trackChannelClick(detailTitle: String) {
        // Channel clicks and channel-logo clicks both go to pulse.trackChannelClick with the
        // title, so they arrive as one event type.
        pulse.trackChannelClick(detailTitle)
    }

    override fun trackChannelLogoClick(detailTitle: String) {
        pulse.trackChannelClick(detailTitle)
    }
}
