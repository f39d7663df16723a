/*
 * Declares callbacks for a detail being opened and for analytics payloads.
 */
package callbacks

import com.torlatra.app.core.api.models.AnalyticsData

interface DetailActionListener {
    fun onDetailOpened(detailTitle: String)
    fun trackAnalytics(analyticsData: AnalyticsData)
}
