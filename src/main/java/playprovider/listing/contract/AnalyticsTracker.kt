/*
 * The listing view model calls trackSetTitle when a list opens, trackPlayProviderSelected on a
 * page view, and trackDetailSelected when a card opens.
 */
package playprovider.listing.contract

/**
 * The events of a play provider's program-list listing: the set opened, the provider selected
 * and a card opened from a list.
 */
interface AnalyticsTracker {

    fun trackSetTitle(title: String)

    fun trackPlayProviderSelected(playProviderId: String, playProviderName: String)

    fun trackDetailSelected(listTitle: String, listType: String, detailTitle: String)
}
