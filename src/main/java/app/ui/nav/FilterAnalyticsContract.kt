/*
 * Declares the analytics events that a filtered content list sends.
 */
package app.ui.nav

import com.torlatra.app.core.api.models.AnalyticsData
import com.torlatra.app.filters.order.model.Order

/**
 * Tracking for a filtered content list: its screen, actions, sort order and opened content.
 */
interface FilterAnalyticsContract {
    fun trackPrimaryAction(detailTitle: String)
    fun trackScreen(name: String)
    fun trackSecondaryAction(detailTitle: String)
    fun trackOrderChange(orderBy: Order)
    /**
     * The analytics data may be null; slug and name are always given.
     */
    fun trackContentView(analyticsData: AnalyticsData?, slug: String, name: String)
}
