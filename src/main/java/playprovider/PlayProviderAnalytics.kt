/*
 * Implementations receive either the list title or a provider's id, name and optional analytics
 * data; no call order is fixed.
 */
package playprovider

import com.torlatra.app.core.api.models.AnalyticsData

/**
 * The events of a play provider's filtered program list: the list's title, and the provider
 * shown with its analytics data.
 */
interface PlayProviderAnalytics {

    fun setDetailTitle(detailTitle: String)

    fun onPlayProvider(playProviderId: String, playProviderName: String, analyticsData: AnalyticsData?)
}
