/*
 * Maps an API program list module to its UI form. Each program card receives the favourite check
 * and click factories so it can build its own handlers. The module's more-click handler is built
 * from the whole source module, and the landscape image is converted without a null check.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.ModuleProgramListV1
import com.torlatra.app.core.api.models.ProgramCard
import com.torlatra.app.core.api.models.ProgramReview

/**
 * Every parameter is passed on to the cards except onMoreClickFnc, which is called once here with
 * this module. Filters and itemsCount are copied as given.
 */
fun ModuleProgramListV1.toProgramListUi(
    isProgramFavourite: (String) -> Boolean,
    onProgramReviewClickFnc: (ProgramReview) -> () -> Unit,
    onGenreClickFcn: (String) -> () -> Unit,
    onProgramTypeClickFnc: (String) -> () -> Unit,
    onProgramClickFnc: (ProgramCard) -> () -> Unit,
    onMoreClickFnc: (ModuleProgramListV1) -> () -> Unit,
    onProgramFavouriteFnc: (String, String, String) -> () -> Unit
): ProgramListModule {
        return ProgramListModule(
            id = this.id,
            title = this.title,
            slug = this.slug,
            subtitle = this.subtitle,
            description = this.description,
            isAdvertisement = this.isAdvertisement,
            label = this.label,
            itemsCount = this.itemsCount,
            filters = this.filters,
            landscapeImage = this.landscapeImage.toImageData(),
            programs = this.programs.map {
                    // The favourite check runs again for each card inside toUiProgramCard, so a
                    // fresh mapping is needed to pick up changes in favourite state.
                    programModule ->
                programModule.toUiProgramCard(
                    isProgramFavourite = isProgramFavourite,
                    onReviewClickFnc = onProgramReviewClickFnc,
                    onGenreClickFcn = onGenreClickFcn,
                    onProgramTypeClickFcn = onProgramTypeClickFnc,
                    onProgramClickFnc = onProgramClickFnc,
                    onProgramFavouriteFnc = onProgramFavouriteFnc
                )
            },
            onMoreClick = onMoreClickFnc(this)
        )
}
