/*
 * Plain holder pairing a name with its standings groups.
 */
package app.ui.mapping

class SportGroupList(
    val name: String,
    val groups: List<UiStandingsGroup>
)
