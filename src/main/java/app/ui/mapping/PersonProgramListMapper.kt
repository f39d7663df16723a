/*
 * Converts a page of a person's programs into its UI model. Paging and count fields are copied,
 * and each program is mapped using the given review and genre click factories.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.PersonProgramList
import com.torlatra.app.core.api.models.ProgramReview

/**
 * Maps a [PersonProgramList] DTO to a [UiPersonProgramList].
 */
fun PersonProgramList.toPersonProgramListUi(
    onProgramReviewClickFnc: (ProgramReview) -> () -> Unit,
    onProgramGenreClickFcn: (String) -> () -> Unit,
): UiPersonProgramList {
    // Programs keep their source order. Both factories go unchanged to every program's map call,
    // so each program's handlers are built during mapping.
    return UiPersonProgramList(
        sortIdentifier = this.sortIdentifier,
        offset = this.offset,
        limit = this.limit,
        availableNow = this.availableNow,
        totalResults = this.totalResults,
        filteredResults = this.filteredResults,
        programs = this.programs.map { program ->
            program.map(
                onReviewClickFnc = onProgramReviewClickFnc,
                onGenreClickFcn = onProgramGenreClickFcn
            )
        }
    )
}
