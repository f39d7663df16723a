package startfeedui

import app.ui.model.UiImage
import app.ui.model.UiLogos
import app.ui.model.UiLormeVikCarouselItem
import com.torlatra.app.api.v2.models.LormeVik

/**
 * Maps a play provider of the start feed's carousel to the carousel item that
 * LormeVikCarouselDelegate shows; the click action is built once here from the handler.
 */
object PlayCarouselMapper {
    fun map(lormeVik: LormeVik, onClick: (LormeVik) -> () -> Unit): UiLormeVikCarouselItem {
        val logo = UiImage(url = lormeVik.logoUrl.orEmpty())
        return UiLormeVikCarouselItem(
            id = lormeVik.id,
            name = lormeVik.name.orEmpty(),
            slug = lormeVik.slug.orEmpty(),
            logo = logo,
            logos = UiLogos(light = logo, dark = logo),
            availableOnAndroid = lormeVik.isAvailableOnAndroid,
            availableOnIos = false,
            availableOnMobile = lormeVik.isAvailableOnMobile,
            onItemClick = onClick(lormeVik)
        )
    }
}
