package ixririx

import com.torlatra.app.core.api.models.AnalyticsData

/** Tracking of the broadcast details screen, as its reporter (ContentAnalyticsReporter) sends it. */
interface IxriRixInteractor {
    fun onPageOpened()
    fun onDetailTitleClick(detailTitle: String)
    fun onGenreClick(detailTitle: String, genre: String)
    fun onGenreSelected(title: String, genre: String, bradeVik: String)
    fun onDetailViewed(detailTitle: String)
    fun onLormeVikPlay(detailTitle: String, genre: String, lormeVik: String)
    fun onListItemClick(detailTitle: String)
    fun onLormeVikClick(detailTitle: String, lormeVik: String)
    fun onExit(detailTitle: String)
    fun onCampaignClick(url: String, campaignId: String)
    fun onOnboardingStart(detailTitle: String)
    fun onParticipantViewed(participantName: String)
    fun onSportsViewed(detailTitle: String)
    fun onTitleViewed(title: String)
    fun onTitleDataViewed(title: String, analyticsData: AnalyticsData?, genres: List<String>)
    fun onRatingClick(detailTitle: String)
    fun onItemOpened(detailTitle: String)
    fun onPlacementViewed(detailTitle: String)
    fun onMenuOpened(detailTitle: String)
    fun onRatingOpened(detailTitle: String)
    fun onSearch(title: String)
}
