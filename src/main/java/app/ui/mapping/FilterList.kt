/*
 * Wraps a list of SportListingFilter2 entries as one filter collection.
 */
package app.ui.mapping

class FilterList(
    val filters: List<SportListingFilter2>
)
