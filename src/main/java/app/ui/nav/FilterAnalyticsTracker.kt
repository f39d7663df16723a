/*
 * Turns filter-screen user actions into analytics events. String resource ids are resolved to text
 * and passed to the general tracker. Order changes and content views are also sent to the second
 * tracker. Each method only forwards; none keeps state.
 */
package app.ui.nav

import resources.ResourcesRepository
import app.analytics2.AnalyticsTracker
import tracking.Analytics
import com.torlatra.app.StringIds
import com.torlatra.app.core.api.models.AnalyticsData
import com.torlatra.app.filters.order.model.Order

class FilterAnalyticsTracker(
    private val resources: ResourcesRepository,
    private val analytics: Analytics,
    private val pulseAnalytics: AnalyticsTracker
) : FilterAnalyticsContract {

    private fun resolveString(stringId: Int): String {
        return resources.getString(stringId)
    }

    override fun trackPrimaryAction(detailTitle: String) {
        analytics.trackDetailClick(detailTitle, resolveString(StringIds.filter_primary_action))
    }

    override fun trackScreen(name: String) {
        analytics.trackScreen(name)
    }

    override fun trackSecondaryAction(detailTitle: String) {
        analytics.trackDetailClick(detailTitle, resolveString(StringIds.filter_secondary_action))
    }

    override fun trackOrderChange(orderBy: Order) {
        // Maps each sort order to the resource id whose text becomes the action name. For example,
        // Order.Imdb sends the order_imdb string to both trackers.
        val trackingTitleId = when (orderBy) {
            Order.Popularity -> StringIds.order_popularity
            Order.Imdb -> StringIds.order_imdb
            Order.Title -> StringIds.order_title
            Order.Year -> StringIds.order_year
            Order.None -> -1
        }
        resolveString(trackingTitleId).let { action ->
            pulseAnalytics.trackAction(action)
            analytics.trackSortOrder(action)
        }
    }

    override fun trackContentView(analyticsData: AnalyticsData?, slug: String, name: String) {
        analytics.trackContentOpened()
        analytics.trackContentName(name)

        // The second tracker records a person view only when analytics data is present. The two
        // calls above always run.
        analyticsData?.let { pulseAnalytics.trackPersonView(name, analyticsData) }
    }
}
