/*
 * Declares details navigation actions: going back, going home, opening details and showing a
 * title.
 */
package app.details.view

interface DetailsNavigator {

    fun navigateBack()
    fun navigateHome()
    fun openDetails(listTitle: String, listType: String, detailTitle: String)
    fun showTitle(title: String)
}
