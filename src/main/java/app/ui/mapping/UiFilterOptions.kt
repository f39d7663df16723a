package app.ui.mapping

/**
 * One list of sport listing filters per category; as a plain class it compares by identity, not
 * contents.
 */
class UiFilterOptions(
    val occasions: List<SportListingFilter2>,
    val sportGroups: List<SportListingFilter2>,
    val sports: List<SportListingFilter2>,
    val tournaments: List<SportListingFilter2>
)
