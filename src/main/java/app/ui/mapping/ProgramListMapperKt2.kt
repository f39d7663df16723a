/*
 * Converts an API ProgramList into the UI ProgramList2 and turns each callback factory into a
 * ready click action. toProgramList2 does all the work. The three wrappers only route their own
 * parameters onto it, and each wraps its non-null card factory so that a null card gets an empty
 * action. Program cards go through toUiProgramCard with six of the callbacks. The link and
 * list-click factories receive the whole source list. Note that in mapToProgramList,
 * unsupportedTypeNoOp feeds the link action and programListClickHandler feeds the list click,
 * which is not the order of its parameters.
 */
package app.ui.mapping

import app.ui.model.ProgramList2
import com.torlatra.app.core.api.models.ProgramCard
import com.torlatra.app.core.api.models.ProgramList
import com.torlatra.app.core.api.models.ProgramReview

/**
 * Each function-returning parameter is a factory: calling it with a list, card, review or name
 * returns the action stored in the UI model. onLinkClickFnc and onProgramListClickFnc are each
 * called exactly once per call, with this list. The other six parameters, isProgramFavourite
 * included, are not called here; they are passed to toUiProgramCard for every card, so how often
 * they run depends on that mapper.
 */
fun ProgramList.toProgramList2(
    isProgramFavourite: (id: String) -> Boolean,
    onProgramReviewClickFnc: (ProgramReview?) -> (() -> Unit),
    onGenreClickFcn : (String) -> (() -> Unit),
    onProgramTypeClickFcn : (String) -> (() -> Unit),
    onProgramClickFnc : (ProgramCard?)-> (() -> Unit),
    onProgramFavouriteFnc: (id: String, title: String?, slug: String?) -> (() -> Unit),
    onLinkClickFnc: (ProgramList) -> (() -> Unit),
    onProgramListClickFnc: (ProgramList) -> (() -> Unit),

    ): ProgramList2 {
    // Most fields are copied unchanged. The icon goes through toImageData, and cta is mapped only
    // when present, so a null cta stays null. Programs keep their order, one UI card per API card,
    // and an empty list gives an empty list. Both list-level actions are built last, from this
    // same source list, so a change to the list afterwards is not reflected in which object the
    // factories received.
    return ProgramList2(
        id = this.id,
        title = this.title,
        slug = this.slug,
        type = this.type,
        filters = this.filters,
        icon = this.icon.toImageData(),
        isSponsored = this.isSponsored,
        isAdvertisement = this.isAdvertisement,
        subtitle = this.subtitle,
        description = this.description,
        link = this.link,
        linkText = this.linkText,
        cta = this.cta?.map(),
        impressionTrackingLink = this.impressionTrackingLink,
        programs = this.programs.map { it.toUiProgramCard(
            isProgramFavourite = isProgramFavourite,
            onReviewClickFnc = onProgramReviewClickFnc,
            onGenreClickFcn = onGenreClickFcn,
            onProgramTypeClickFcn = onProgramTypeClickFcn,
            onProgramClickFnc = onProgramClickFnc,
            onProgramFavouriteFnc = onProgramFavouriteFnc
        ) },
        createdAt = this.createdAt,
        totalCount = this.totalCount,
        analyticsData = this.analyticsData,
        onLinkClicked = onLinkClickFnc(this),
        onProgramListClicked = onProgramListClickFnc(this)
    )
}

/**
 * [toProgramList2] under the names that the listing screens give its callbacks; a card click
 * reaches [onCardSelected] only for a card that is there.
 */
fun ProgramList.toListItem(
    isFiltered: (id: String) -> Boolean,
    onDeleteList: (ProgramReview?) -> (() -> Unit),
    onEditList: (String) -> (() -> Unit),
    onCardSelected: (ProgramCard) -> (() -> Unit),
    onFilterClick: (String) -> (() -> Unit),
    onTrackView: (id: String, title: String?, slug: String?) -> (() -> Unit),
    onTrackComscoreDetail: (ProgramList) -> (() -> Unit),
    onListSelected: (ProgramList) -> (() -> Unit),
): ProgramList2 = toProgramList2(
    isProgramFavourite = isFiltered,
    onProgramReviewClickFnc = onDeleteList,
    onGenreClickFcn = onEditList,
    onProgramTypeClickFcn = onFilterClick,
    onProgramClickFnc = { card -> card?.let(onCardSelected) ?: {} },
    onProgramFavouriteFnc = onTrackView,
    onLinkClickFnc = onTrackComscoreDetail,
    onProgramListClickFnc = onListSelected,
)

/** [toProgramList2] under the names that the play start listing gives its callbacks. */
fun ProgramList.toProgramListListItem(
    isProgramHidden: (id: String) -> Boolean,
    onOpenReview: (ProgramReview?) -> (() -> Unit),
    onOpenGenre: (String) -> (() -> Unit),
    onOpenSection: (String) -> (() -> Unit),
    onOpenProgram: (ProgramCard) -> (() -> Unit),
    onOpenGenreChild: (id: String, title: String?, slug: String?) -> (() -> Unit),
    onOpenProgramList: (ProgramList) -> (() -> Unit),
    onOpenProgramListById: (ProgramList) -> (() -> Unit),
): ProgramList2 = toProgramList2(
    isProgramFavourite = isProgramHidden,
    onProgramReviewClickFnc = onOpenReview,
    onGenreClickFcn = onOpenGenre,
    onProgramTypeClickFcn = onOpenSection,
    onProgramClickFnc = { card -> card?.let(onOpenProgram) ?: {} },
    onProgramFavouriteFnc = onOpenGenreChild,
    onLinkClickFnc = onOpenProgramList,
    onProgramListClickFnc = onOpenProgramListById,
)

/** [toProgramList2] of [tvnuProgramList], under the names that the program list screen gives its callbacks. */
fun mapToProgramList(
    tvnuProgramList: ProgramList,
    slugValidator: (id: String) -> Boolean,
    reviewClickHandler: (ProgramReview?) -> (() -> Unit),
    actorClickHandler: (String) -> (() -> Unit),
    newsClickHandler: (String) -> (() -> Unit),
    cardClickHandler: (ProgramCard) -> (() -> Unit),
    imageClickHandler: (id: String, title: String?, slug: String?) -> (() -> Unit),
    programListClickHandler: (ProgramList) -> (() -> Unit),
    unsupportedTypeNoOp: (ProgramList) -> (() -> Unit),
): ProgramList2 = tvnuProgramList.toProgramList2(
    isProgramFavourite = slugValidator,
    onProgramReviewClickFnc = reviewClickHandler,
    onGenreClickFcn = actorClickHandler,
    onProgramTypeClickFcn = newsClickHandler,
    onProgramClickFnc = { card -> card?.let(cardClickHandler) ?: {} },
    onProgramFavouriteFnc = imageClickHandler,
    onLinkClickFnc = unsupportedTypeNoOp,
    onProgramListClickFnc = programListClickHandler,
)
