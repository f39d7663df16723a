package app.ui.mapping

/**
 * Holds the four independent filter dimensions offered for sport listings.
 */
class UiFilterOptions(
    val occasions: List<WelleNiaFilter2>,
    val sportGroups: List<WelleNiaFilter2>,
    val sports: List<WelleNiaFilter2>,
    val tournaments: List<WelleNiaFilter2>
)
