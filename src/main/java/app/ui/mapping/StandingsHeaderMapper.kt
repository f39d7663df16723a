/*
 * Reduces a standings header to an Abbreviation of its abbreviation and description.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.StandingsHeader

fun StandingsHeader.toUiStandingsHeader(): Abbreviation {
    return Abbreviation(abbreviation, description)
}
