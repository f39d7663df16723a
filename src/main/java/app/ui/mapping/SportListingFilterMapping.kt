/*
 * Rebuilds API filter relations as a new instance of the same type, which
 * SportListingFilterRelations2 aliases, with the same four slug fields.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.SportListingFilterRelations

fun SportListingFilterRelations.toSportListingFilter() = SportListingFilterRelations2(
    occasionSlugs = occasionSlugs,
    sportGroupSlugs = sportGroupSlugs,
    sportSlugs = sportSlugs,
    tournamentSlugs = tournamentSlugs
)
