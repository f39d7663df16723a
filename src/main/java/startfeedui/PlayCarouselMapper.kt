/*
 * Turns a PlayProvider into a UiPlayProviderCarouselItem, replacing a null name, slug or logo url
 * with an empty string.
 */
package startfeedui

import app.ui.model.UiImage
import app.ui.model.UiLogos
import app.ui.model.UiPlayProviderCarouselItem
import com.torlatra.app.api.v2.models.PlayProvider

/**
 * Maps a play provider of the start feed's carousel to the carousel item that
 * PlayProviderCarouselDelegate shows; the click action is built once here from the handler.
 */
object PlayCarouselMapper {
    /**
     * onClick is called once here, during mapping, with the provider. The () -> Unit it returns
     * becomes the item's click action.
     */
    fun map(playProvider: PlayProvider, onClick: (PlayProvider) -> () -> Unit): UiPlayProviderCarouselItem {
        // The one logo serves as logo and as both the light and dark logos. availableOnIos is
        // always false.
        val logo = UiImage(url = playProvider.logoUrl.orEmpty())
        return UiPlayProviderCarouselItem(
            id = playProvider.id,
            name = playProvider.name.orEmpty(),
            slug = playProvider.slug.orEmpty(),
            logo = logo,
            logos = UiLogos(light = logo, dark = logo),
            availableOnAndroid = playProvider.isAvailableOnAndroid,
            availableOnIos = false,
            availableOnMobile = playProvider.isAvailableOnMobile,
            onItemClick = onClick(playProvider)
        )
    }
}
