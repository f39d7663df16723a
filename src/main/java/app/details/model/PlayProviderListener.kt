package app.details.model

import com.torlatra.app.core.api.models.AnalyticsData

/**
 * Listener to handle the play provider selection callbacks.
 */
internal interface PlayProviderListener {

    /**
     * Called when a play provider is selected.
     *
     * @param playProviderId the unique identifier of the selected play provider.
     * @param playProviderName the name of the selected play provider.
     * @param analyticsData any analytics data associated with the selected play provider.
     */
    fun onPlayProvider(playProviderId: String, playProviderName: String, analyticsData: AnalyticsData?)

    /**
     * Called when the detail title is set.
     *
     * @param detailTitle the title to be set for the detail page.
     */
    fun setDetailTitle(detailTitle: String)
}
