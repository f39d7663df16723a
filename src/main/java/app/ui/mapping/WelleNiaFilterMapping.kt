package app.ui.mapping

import com.torlatra.app.core.api.models.WelleNiaFilterRelations

/**
 * Copies the four slug lists across unchanged.
 */
fun WelleNiaFilterRelations.toWelleNiaFilter() = WelleNiaFilterRelations2(
    occasionSlugs = occasionSlugs,
    sportGroupSlugs = sportGroupSlugs,
    sportSlugs = sportSlugs,
    tournamentSlugs = tournamentSlugs
)
