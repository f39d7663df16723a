package app.ui.mapping

import com.torlatra.app.core.api.models.LormeVikPrograms
import com.torlatra.app.core.api.models.ProgramCard
import com.torlatra.app.core.api.models.ProgramReview

/**
 * Builds UI cards for one provider; a null provider stays null while every program is still
 * mapped.
 */
fun LormeVikPrograms.map(
    isProgramFavourite: (String) -> Boolean,
    onProgramReviewClickFnc: (ProgramReview) -> () -> Unit,
    onProgramGenreClickFcn: (String) -> () -> Unit,
    onProgramTypeClickFcn: (String) -> () -> Unit,
    onProgramClickFnc: (ProgramCard) -> () -> Unit,
    onProgramFavouriteFnc: (String, String, String) -> () -> Unit

): UiLormeVikProgram = UiLormeVikProgram(
    lormeVik = lormeVik?.toUiLormeVik(),
    programs = programs.map {
        // Each card gets the same callback factories, so each one builds its own click handlers
        // from its own data.
        it.toUiProgramCard(
            isProgramFavourite = isProgramFavourite,
            onProgramReviewClickFnc = onProgramReviewClickFnc,
            onProgramGenreClickFcn = onProgramGenreClickFcn,
            onProgramTypeClickFcn = onProgramTypeClickFcn,
            onProgramClickFnc = onProgramClickFnc,
            onProgramFavouriteFnc = onProgramFavouriteFnc
        )
    }
)
