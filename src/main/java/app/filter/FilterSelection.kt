/*
 * Read-only view of a filter selection: its page, a title, multi-value lists, single strings, year
 * and IMDb bounds held as strings, and two flags.
 */
package app.filter

interface FilterSelection {

    val currentPage: NavigationPage

    val title: String

    val countries: List<String>

    val broadcasters: List<String>

    val programType: String

    val priceModel: String

    val genres: List<String>

    val sports: List<String>

    val tournaments: List<String>

    val occasions: List<String>

    val minYear: String

    val maxYear: String

    val minImdb: String

    val maxImdb: String

    val isReplayIncluded: Boolean

    val isMyChannelsOnly: Boolean
}
