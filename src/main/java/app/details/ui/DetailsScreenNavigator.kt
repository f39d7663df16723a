/*
 * Declares the navigation targets a details screen can request: list, details or home.
 */
package app.details.ui

interface DetailsScreenNavigator {
    fun navigateToList(listTitle: String)
    fun navigateToDetails(detailTitle: String, listTitle: String)
    fun navigateHome()
}
