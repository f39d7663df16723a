/*
 * Builds a PlayProviderPrograms2 from API provider programs. The provider in lormeVik is converted
 * when present and otherwise stays null, and each program card is converted with the given
 * callbacks.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.PlayProviderPrograms
import com.torlatra.app.core.api.models.ProgramCard
import com.torlatra.app.core.api.models.ProgramReview

object ProviderProgramsMapper {
    fun map(
        playProviderPrograms: PlayProviderPrograms,
        isLive: (String) -> Boolean,
        reviewAction: (ProgramReview) -> () -> Unit,
        detailAction: (String) -> () -> Unit,
        programDetailAction: (String) -> () -> Unit,
        cardAction: (ProgramCard) -> () -> Unit,
        programAction: (String, String, String) -> () -> Unit

    ): PlayProviderPrograms2 = PlayProviderPrograms2(
        lormeVik = playProviderPrograms.lormeVik?.toUiPlayProvider(),
        programs = playProviderPrograms.programs.map {
            // Callbacks are renamed for the card converter: isLive becomes the favourite check,
            // detailAction the genre click, and programDetailAction the program type click.
            it.toUiProgramCard(
                isProgramFavourite = isLive,
                onReviewClickFnc = reviewAction,
                onGenreClickFcn = detailAction,
                onProgramTypeClickFcn = programDetailAction,
                onProgramClickFnc = cardAction,
                onProgramFavouriteFnc = programAction
            )
        }
    )
}
