/*
 * Pairs a standings outcome name with its color set.
 */
package app.ui.mapping

data class UiStandingsOutcome(val name: String, val color: UiColorSet)
