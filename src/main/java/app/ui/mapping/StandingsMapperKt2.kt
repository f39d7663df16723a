/*
 * Converts an API standings stage to its UI form, keeping the name and mapping each group.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.StandingsStage

fun StandingsStage.toUiStandings(): StandingsStageUi {
	return StandingsStageUi(
		name = this.name,
		groups = this.groups.map { it.toUiStandingsGroup() }
	)
}
