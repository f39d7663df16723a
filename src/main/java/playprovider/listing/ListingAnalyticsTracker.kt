package playprovider.listing

import resources.ResourcesRepository
import playprovider.listing.contract.AnalyticsTracker

/**
 * Simple implementation of [AnalyticsTracker] used by the Listing module that
 * broadcasts events to the Pulse analytics manager
 */
class ListingAnalyticsTracker internal constructor(
    private val resourcesRepository: ResourcesRepository,
    private val pulse: app.analytics2.AnalyticsTracker,
) : AnalyticsTracker {

    /**
     * The listing type is always sent as "set", with the list title as the display title.
     */
    override fun trackSetTitle(title: String) {
        pulse.trackListingView(listyType = "set", listTitle = title)
    }

    /**
     * No full details are passed, so the event carries only the id and name.
     */
    override fun trackPlayProviderSelected(playProviderId: String, playProviderName: String) {
        pulse.trackPlayProviderView(
            playProviderId = playProviderId,
            playProviderName = playProviderName,
            analyticsData = null
        )
    }

    /**
     * listType, detailTitle and listTitle are sent to the pulse tracker under the same names.
     */
    override fun trackDetailSelected(listTitle: String, listType: String, detailTitle: String) {
        pulse.trackListView(
            listType = listType,
            detailTitle = detailTitle,
            listTitle = listTitle
        )
    }
}
