/*
 * Maps an API SportOccasion to ProgramInfo2, so an occasion is shown as program info.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.SportOccasion

/**
 * logos and season are converted only when non-null; otherwise the result field is null.
 */
public fun SportOccasion.toOccasion(): ProgramInfo2 = ProgramInfo2(
    id = this@toOccasion.id,
    name = this@toOccasion.name,
    slug = this@toOccasion.slug,
    description = this@toOccasion.description,
    logos = this@toOccasion.logos?.toImageSet(),
    season = this@toOccasion.season?.toUiSportSeason()
)
