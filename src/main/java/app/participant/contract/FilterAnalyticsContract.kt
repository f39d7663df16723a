package app.participant.contract

import com.torlatra.app.core.api.models.AnalyticsData
import com.torlatra.app.filters.order.model.Order

/**
 * The participant page's analytics: the page view, the sort order and the program and broadcast
 * actions.
 */
interface FilterAnalyticsContract {

    fun trackPrimaryAction(detailTitle: String)

    fun trackScreen(name: String)

    fun trackSecondaryAction(detailTitle: String)

    fun trackOrderChange(orderBy: Order)

    fun trackContentView(analyticsData: AnalyticsData?, slug: String, name: String)
}
