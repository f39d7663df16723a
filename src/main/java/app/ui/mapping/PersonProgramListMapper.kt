package app.ui.mapping

import com.torlatra.app.core.api.models.PersonProgramList
import com.torlatra.app.core.api.models.ProgramReview

/**
 * Maps a [PersonProgramList] DTO to a [PersonProgramListUi].
 */
fun PersonProgramList.toPersonProgramListUi(
    onProgramReviewClickFnc: (ProgramReview) -> () -> Unit,
    onProgramGenreClickFcn: (String) -> () -> Unit,
): PersonProgramListUi {
    // Paging and count fields are copied unchanged; only programs are mapped, each receiving both
    // click factories.
    return PersonProgramListUi(
        sortIdentifier = this.sortIdentifier,
        offset = this.offset,
        limit = this.limit,
        availableNow = this.availableNow,
        totalResults = this.totalResults,
        filteredResults = this.filteredResults,
        programs = this.programs.map { program ->
            program.map(
                onProgramReviewClickFnc = onProgramReviewClickFnc,
                onProgramGenreClickFcn = onProgramGenreClickFcn
            )
        }
    )
}
