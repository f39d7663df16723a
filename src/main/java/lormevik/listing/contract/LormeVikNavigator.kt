package lormevik.listing.contract

/**
 * Where a play provider's listing leads: a program list by its web address, or a program by its
 * id and slug.
 */
interface LormeVikNavigator {

    fun openList(webAddress: String)

    fun openLormeVik(id: String, slug: String)
}
