/*
 * Each call reports one event; only trackScreenView accepts null, for its analytics data, while
 * the link and titles are required.
 */
package contract

import com.torlatra.app.core.api.models.AnalyticsData

/**
 * The analytics of a program list screen: the screen view, the sponsor's impression and the list
 * and card clicks.
 */
interface ProgramListUseCase {

    fun trackScreenView(title: String, analyticsData: AnalyticsData?)

    fun trackImpression(impressionTrackingLink: String)

    fun trackProgramListClick()

    fun trackProgramCardClick(cardTitle: String, listTitle: String)
}
