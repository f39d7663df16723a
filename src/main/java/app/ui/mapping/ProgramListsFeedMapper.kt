/*
 * Turns an API feed of program lists into its UI model by converting each list with
 * toProgramList2. toPlayStartPrograms is a thin adapter over map that passes its callbacks through
 * under map's parameter names. The one callback it changes is the program click: map's factory
 * accepts a nullable card while onOpenProgram does not. So a null card yields the empty handler
 * {}, and a non-null card yields onOpenProgram(card). Both functions produce the same
 * UiProgramListsFeed type.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.ProgramCard
import com.torlatra.app.core.api.models.ProgramList
import com.torlatra.app.core.api.models.ProgramListsFeed
import com.torlatra.app.core.api.models.ProgramReview

/**
 * Every list in the feed shares the same callback factories, and totalCount is passed through
 * unchanged, not taken from lorvaVik.size.
 */
fun ProgramListsFeed.map(
    isProgramFavourite: (String) -> Boolean,
    onProgramReviewClickFnc: (ProgramReview?) -> () -> Unit,
    onGenreClickFcn: (String) -> () -> Unit,
    onProgramTypeClickFcn: (String) -> () -> Unit,
    onProgramClickFnc: (ProgramCard?) -> () -> Unit,
    onProgramFavouriteFnc: (String, String?, String?) -> () -> Unit,
    onLinkClickFnc: (ProgramList) -> () -> Unit,
    onProgramListClickFnc: (ProgramList) -> () -> Unit,
    onSeeProgramListsClicked: () -> Unit
): UiProgramListsFeed = UiProgramListsFeed(
    lorvaVik = lorvaVik.map {
        // toProgramList2 receives eight callbacks but not onSeeProgramListsClicked. That handler
        // is set once on the feed itself rather than once per list.
        it.toProgramList2(
            isProgramFavourite = isProgramFavourite,
            onProgramReviewClickFnc = onProgramReviewClickFnc,
            onGenreClickFcn = onGenreClickFcn,
            onProgramTypeClickFcn = onProgramTypeClickFcn,
            onProgramClickFnc = onProgramClickFnc,
            onProgramFavouriteFnc = onProgramFavouriteFnc,
            onLinkClickFnc = onLinkClickFnc,
            onProgramListClickFnc = onProgramListClickFnc
        )
    },
    totalCount = totalCount,
    onSeeProgramListsClicked = onSeeProgramListsClicked
)

/** [map] under the names that the play start listing gives its callbacks. */
fun ProgramListsFeed.toPlayStartPrograms(
    isProgramHidden: (String) -> Boolean,
    onOpenReview: (ProgramReview?) -> () -> Unit,
    onOpenGenre: (String) -> () -> Unit,
    onOpenSection: (String) -> () -> Unit,
    onOpenProgram: (ProgramCard) -> () -> Unit,
    onOpenGenreChild: (String, String?, String?) -> () -> Unit,
    onOpenProgramList: (ProgramList) -> () -> Unit,
    onOpenProgramListById: (ProgramList) -> () -> Unit,
    onLoadMore: () -> Unit
): UiProgramListsFeed = map(
    isProgramFavourite = isProgramHidden,
    onProgramReviewClickFnc = onOpenReview,
    onGenreClickFcn = onOpenGenre,
    onProgramTypeClickFcn = onOpenSection,
    onProgramClickFnc = { card -> card?.let(onOpenProgram) ?: {} },
    onProgramFavouriteFnc = onOpenGenreChild,
    onLinkClickFnc = onOpenProgramList,
    onProgramListClickFnc = onOpenProgramListById,
    onSeeProgramListsClicked = onLoadMore
)
