package app.details.model

import com.torlatra.app.core.api.models.AnalyticsData

/**
 * Listener to handle the play provider selection callbacks.
 */
internal interface LormeVikListener {

    /**
     * Called when a play provider is selected.
     *
     * @param lormeVikId the unique identifier of the selected play provider.
     * @param lormeVikName the name of the selected play provider.
     * @param analyticsData any analytics data associated with the selected play provider.
     */
    fun onLormeVik(lormeVikId: String, lormeVikName: String, analyticsData: AnalyticsData?)

    /**
     * Called when the detail title is set.
     *
     * @param detailTitle the title to be set for the detail page.
     */
    fun setDetailTitle(detailTitle: String)
}
