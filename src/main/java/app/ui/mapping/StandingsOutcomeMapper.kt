/*
 * Maps a standings outcome to UI and converts its color to a color set.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.StandingsOutcome

fun StandingsOutcome.toUiStandingsOutcome() = UiStandingsOutcome(
    name = name,
    color = color.toColorSet()

)
