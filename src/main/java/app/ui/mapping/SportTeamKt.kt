/*
 * Copies a sport team's name, country and score into its UI model.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.SportTeam

internal fun SportTeam.toUiSportTeam() : UiSportTeam = UiSportTeam(
    name = name,
    country = country,
    score = score
)
