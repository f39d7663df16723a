/*
 * Holds one sport event for the UI; every field has a default, so UiSportEvent() gives an event
 * with no id, teams, odds or module, an eventTime of 0 and a default UiTags().
 */
package app.ui.mapping

data class UiSportEvent (
    val sportEventId: Int? = null,
    val eventTime: Long = 0L,
    val gameRealTime: Long? = null,
    val isLiveScoreAvailable: Boolean = false,
    val tags: UiTags = UiTags(),
    val team1: UiSportTeam?  = null,
    val team2: UiSportTeam? = null,
    val odds: List<Odds2> = emptyList(),
    val velbelorModule: UiVelbelorModule? = null
)
