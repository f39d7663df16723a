/*
 * Maps an API play-provider module to the UI module. The id, title and slug pass over unchanged,
 * and each program card is converted in order with the six shared handlers for favourite state,
 * review, genre, program type, program click and favourite toggle.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.ModulePlayProviderV1
import com.torlatra.app.core.api.models.ProgramCard
import com.torlatra.app.core.api.models.ProgramReview

fun ModulePlayProviderV1.toUiModule(
    isProgramFavourite: (String) -> Boolean,
    onProgramReviewClickFnc: (programReview: ProgramReview) -> () -> Unit,
    onGenreClickFcn: (genreId: String) -> () -> Unit,
    onProgramTypeClickFcn: (programTypeId: String) -> () -> Unit,
    onProgramClickFnc: (programCard: ProgramCard) -> () -> Unit,
    onProgramFavouriteFnc: (id: String, title: String, slug: String) -> () -> Unit,
    onMoreClickFnc: (module: ModulePlayProviderV1) -> () -> Unit
) : PlayProviderModule2 {
    // onMoreClickFnc is called here, once per mapping, with this API module; only the function it
    // returns is stored as onMoreClick, so that call runs at mapping time, not on click.
    return PlayProviderModule2(
        id = id,
        title = title,
        slug = slug,
        programs = programs.map { item:ProgramCard ->  item.toUiProgramCard(isProgramFavourite, onProgramReviewClickFnc, onGenreClickFcn, onProgramTypeClickFcn, onProgramClickFnc, onProgramFavouriteFnc)},
        onMoreClick = onMoreClickFnc(this)
    )
}
