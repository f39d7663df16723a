/*
 * Lists the events the broadcast details screen reports, nearly all keyed by the detail title
 * string. The module binds the interface to ContentAnalyticsReporter, and both the view model
 * factory and the navigator receive it.
 */
package broadcastdetails

import com.torlatra.app.core.api.models.AnalyticsData

/** Tracking of the broadcast details screen, as its reporter (ContentAnalyticsReporter) sends it. */
interface BroadcastDetailsInteractor {
    fun trackReviewsClick()
    fun onDetailTitleClick(detailTitle: String)
    fun onGenreClick(detailTitle: String, genre: String)
    fun onGenreSelected(title: String, genre: String, bradeVik: String)
    fun onDetailViewed(detailTitle: String)
    /**
     * Carries the genre as well as the provider, unlike onPlayProviderClick.
     */
    fun onPlayProviderPlay(detailTitle: String, genre: String, playProvider: String)
    fun trackRecommendedProgramClick(detailTitle: String)
    fun onPlayProviderClick(detailTitle: String, playProvider: String)
    fun onExit(detailTitle: String)
    /**
     * The only event keyed by a URL and a campaign id rather than a title.
     */
    fun onCampaignClick(url: String, campaignId: String)
    fun onOnboardingStart(detailTitle: String)
    fun onParticipantViewed(participantName: String)
    fun onSportsViewed(detailTitle: String)
    fun onTitleViewed(title: String)
    /**
     * analyticsData may be null. genres is a list, so an empty list is a valid call.
     */
    fun onTitleDataViewed(title: String, analyticsData: AnalyticsData?, genres: List<String>)
    fun trackLike(detailTitle: String)
    fun onItemOpened(detailTitle: String)
    fun onPlacementViewed(detailTitle: String)
    fun onMenuOpened(detailTitle: String)
    fun trackDislike(detailTitle: String)
    fun onSearch(title: String)
    fun trackRecurringReminder(detailTitle: String)
    fun trackReminderChanged(detailTitle: String)
    fun trackFavoriteClick(detailTitle: String)
    fun trackSeasonClick(detailTitle: String)
    fun trackBroadcastClick(detailTitle: String)
    fun trackEpisodeClick(detailTitle: String)
    fun trackExpandClick(detailTitle: String)
    fun trackChannelClick(detailTitle: String)
    fun trackChannelLogoClick(detailTitle: String)
}
