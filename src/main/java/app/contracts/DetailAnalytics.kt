package app.contracts

import com.torlatra.app.core.api.models.AnalyticsData

/**
 * Analytics operations triggered from the program details screen.
 */
interface DetailAnalytics {
    /** Tracks a tap on the reviews, as a page view */
    fun trackReviewClick()
    /** Tracks a tap on an item in the detail view */
    fun trackDetailItemClick(detailTitle: String)
    /** Tracks a genre selection */
    fun trackGenreSelected(detailTitle: String, genre: String)
    /** Tracks opening a play provider link */
    fun trackPlayProviderClicked(title: String, genre: String, bradeVik: String)
    /**
     * Tracks the detail screen being dismissed.
     */
    fun trackDetailDismissed(detailTitle: String)
    /** Tracks playing an item on a provider */
    fun trackPlayProviderPlayed(detailTitle: String, genre: String, playProvider: String)
    /**
     * Tracks adding a title to the watchlist.
     */
    fun trackWatchlistAdded(detailTitle: String)
    /** Tracks selecting a play provider */
    fun trackPlayProviderSelected(detailTitle: String, playProvider: String)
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
    /** Tracks a like given to a title */
    fun trackLike(detailTitle: String)
    /** Tracks a dislike given to a title */
    fun trackDislike(detailTitle: String)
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
    /** Tracks a title's genres and play providers being shown */
    fun trackProgramView(title: String, genre: String, bradeVik: String)
    /** Tracks a tap on a recommended program */
    fun trackRecommendedProgramClick(detailTitle: String)
    /** Tracks a recurring reminder being set for a title */
    fun trackRecurringReminder(detailTitle: String)
    /** Tracks a season being selected */
    fun trackSeasonSelected(detailTitle: String)
    /** Tracks an episode being expanded */
    fun trackEpisodeExpand(detailTitle: String)
    /** Tracks a tap on a broadcast of the title */
    fun trackBroadcastDetailsClick(detailTitle: String)
    /** Tracks the description being expanded */
    fun trackDescriptionExpand(detailTitle: String)
    /** Tracks a tap on the next broadcast */
    fun trackBroadcastClick(detailTitle: String)
    /** Tracks a tap on an episode's broadcast */
    fun trackEpisodeClick(detailTitle: String)
}
