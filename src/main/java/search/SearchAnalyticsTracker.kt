/*
 * Implements the search Analytics contract by forwarding each event to the injected
 * AnalyticsTracker, one call per event; a viewed title is reported as a search item.
 */
package search

import app.analytics2.AnalyticsTracker
import search.contract.Analytics
import resources.ResourcesRepository

class SearchAnalyticsTracker(
    private val resourcesRepository: ResourcesRepository,
    private val pulse: AnalyticsTracker,
) : Analytics {

    override fun trackStart() {
        pulse.trackSearchStart()
    }

    override fun trackClose() {
        pulse.trackSearchClose()
    }

    override fun trackSearch(input: String) {
        pulse.trackSearch(input)
    }

    override fun trackTitleView(title: String) {
        pulse.trackSearchItem(title)
    }
}
