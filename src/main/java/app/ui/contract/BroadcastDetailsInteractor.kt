/*
 * Declares one analytics call per details-screen event, each returning Unit, so callers get no
 * result back from tracking.
 */
package app.ui.contract

import com.torlatra.app.core.api.models.AnalyticsData

/**
 * Tracking calls for the broadcast details screen; most events are keyed by detailTitle.
 */
interface BroadcastDetailsInteractor {
    /**
     * The only event with no arguments at all.
     */
    fun trackClose()

    fun trackDetailCollapsed(detailTitle: String)

    fun trackDetailDismissed(detailTitle: String)

    fun trackDetailExpanded(detailTitle: String)

    fun trackDetailFavorited(detailTitle: String)

    fun trackDetailOpened(detailTitle: String)

    fun trackDetailPlayed(detailTitle: String)

    fun trackDetailRated(detailTitle: String)

    fun trackDetailReturned(detailTitle: String)

    fun trackDetailScrolled(detailTitle: String)

    fun trackDetailShared(detailTitle: String)

    fun trackDetailViewed(detailTitle: String)

    fun trackGenreSelected(detailTitle: String, genre: String)

    /**
     * Keyed by the participant's name instead of a detail title.
     */
    fun trackParticipantSelected(participantName: String)

    fun trackPlayProviderClicked(detailTitle: String, playProvider: String)

    /**
     * Adds the genre to the title and provider that the click event carries.
     */
    fun trackPlayProviderSelected(detailTitle: String, genre: String, playProvider: String)

    /**
     * bradeVik arrives as one String, unlike the single playProvider of the click and select
     * events.
     */
    fun trackPlayProvidersShown(title: String, genre: String, bradeVik: String)

    fun trackTitleShown(title: String)

    fun trackTitleTapped(title: String)

    /**
     * Carries no title; only the link's url and its campaign id.
     */
    fun trackCampaignLink(url: String, campaignId: String)

    /**
     * genres is passed here as a list, while the other methods take a single genre String.
     */
    fun trackContentLoaded(title: String, analyticsData: AnalyticsData, genres: List<String>)
}
