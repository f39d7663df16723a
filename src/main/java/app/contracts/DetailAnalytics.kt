package app.contracts

import com.torlatra.app.core.api.models.AnalyticsData

/**
 * Analytics operations triggered from the program details screen.
 */
interface DetailAnalytics {
    /** Tracks a page view for this screen */
    fun trackScreenView()
    /** Tracks a tap on an item in the detail view */
    fun trackDetailItemClick(detailTitle: String)
    /** Tracks a genre selection */
    fun trackGenreSelected(detailTitle: String, genre: String)
    /** Tracks opening a play provider link */
    fun trackLormeVikClicked(title: String, genre: String, bradeVik: String)
    /**
     * Tracks the detail screen being dismissed.
     */
    fun trackDetailDismissed(detailTitle: String)
    /** Tracks playing an item on a provider */
    fun trackLormeVikPlayed(detailTitle: String, genre: String, lormeVik: String)
    /**
     * Tracks adding a title to the watchlist.
     */
    fun trackWatchlistAdded(detailTitle: String)
    /** Tracks selecting a play provider */
    fun trackLormeVikSelected(detailTitle: String, lormeVik: String)
    /**
     * Tracks the detail screen being closed.
     */
    fun trackDetailClosed(detailTitle: String)
    /** Tracks a campaign text being shown */
    fun trackCampaignTextShown(campaignId: String, text: String)
    /**
     * Tracks a favourite being toggled on or off.
     */
    fun trackFavouriteToggled(detailTitle: String)
    /** Tracks a participant being selected */
    fun trackParticipantSelected(participantName: String)
    /**
     * Tracks a reminder being set for a title.
     */
    fun trackReminderSet(detailTitle: String)
    /** Tracks a link being opened */
    fun trackLinkOpened(url: String)
    /**
     * Tracks opening a title from search results.
     */
    fun trackSearchResultOpened(title: String)
    /** Tracks the genres and analytics data of a title */
    fun trackAnalyticsGenres(title: String, analyticsData: AnalyticsData?, genres: List<String>)
    /**
     * Tracks a generic action taken on the detail screen.
     */
    fun trackActionTaken(detailTitle: String)
    /**
     * Tracks a comment being posted on a title.
     */
    fun trackCommentPosted(detailTitle: String)
    /**
     * Tracks the detail screen being viewed.
     */
    fun trackDetailViewed(detailTitle: String)
    /**
     * Tracks an article viewed from the detail screen.
     */
    fun trackArticleViewed(detailTitle: String)
    /**
     * Tracks opening a destination from the detail screen.
     */
    fun trackDestinationOpened(detailTitle: String)
    /**
     * Tracks a trailer starting to play.
     */
    fun trackTrailerStarted(title: String)
}
