package lormevik

import com.torlatra.app.core.api.models.AnalyticsData

/**
 * The events of a play provider's filtered program list: the list's title, and the provider
 * shown with its analytics data.
 */
interface LormeVikAnalytics {

    fun setDetailTitle(detailTitle: String)

    fun onLormeVik(lormeVikId: String, lormeVikName: String, analyticsData: AnalyticsData?)
}
