/*
 * Holds a team's name and country plus an optional score.
 */
package app.ui.mapping

data class UiSportTeam(
        val name: String = "",
	    val country: String = "",
        val score: Int? = null
)
