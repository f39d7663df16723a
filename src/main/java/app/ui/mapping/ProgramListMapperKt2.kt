package app.ui.mapping

import app.ui.model.ProgramList2
import com.torlatra.app.core.api.models.ProgramCard
import com.torlatra.app.core.api.models.ProgramList
import com.torlatra.app.core.api.models.ProgramReview

/**
 * Each callback factory is invoked once per list or card during mapping, so the returned click
 * handlers are fixed at build time, not looked up on click.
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
    // Favourite state and card handlers are passed through to every program card; onLinkClicked
    // and onProgramListClicked both receive this whole list.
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
