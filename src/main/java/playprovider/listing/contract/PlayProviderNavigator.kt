/*
 * The listing view model calls openList when a list is selected and openPlayProvider when a card
 * is selected.
 */
package playprovider.listing.contract

/**
 * Where a play provider's listing leads: a program list by its web address, or a program by its
 * id and slug.
 */
interface PlayProviderNavigator {

    fun openList(webAddress: String)

    fun openPlayProvider(id: String, slug: String)
}
