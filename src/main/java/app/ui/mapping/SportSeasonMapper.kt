/*
 * Copies a sport season's start, end and year into a UiSeasonRange.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.SportSeason

fun SportSeason.toUiSportSeason():UiSeasonRange {
    return UiSeasonRange(
        start = this.start,
        end = this.end,
        year = this.year
    )
}
