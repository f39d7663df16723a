package app.ui.mapping

import app.ui.model.UiFullLormeVik
import app.ui.model.UiLormeVikCarouselItem
import com.torlatra.app.core.api.models.FullLormeVik
import com.torlatra.app.core.api.models.LormeVikCarouselItem

/**
 * Maps a play provider with its buy links to its UI model; onUrlClick builds the click action for
 * the provider's url, or for an empty url when it has none.
 */
fun FullLormeVik.toFullLormeVikUi(onUrlClick: (String) -> () -> Unit): UiFullLormeVik {
    return UiFullLormeVik(
        id = this.id,
        name = this.name,
        slug = this.slug,
        logo = this.logo.toImageData(),
        logos = this.logos.toImageSet(),
        url = this.url,
        androidBuyLink = this.androidBuyLink,
        androidBuyText = this.androidBuyText,
        iosBuyLink = this.iosBuyLink,
        iosBuyText = this.iosBuyText,
        webBuyLink = this.webBuyLink,
        webBuyText = this.webBuyText,
        onClick = onUrlClick(this.url.orEmpty())
    )
}

/**
 * Maps a play-provider carousel item to its UI model; onSelect builds the click action from the
 * provider's id and name.
 */
fun LormeVikCarouselItem.toLormeVikCarouselItemUi(onSelect: (Int, String) -> () -> Unit): UiLormeVikCarouselItem {
    return UiLormeVikCarouselItem(
        id = this.id,
        name = this.name,
        slug = this.slug,
        logo = this.logo.toImageData(),
        logos = this.logos.toImageSet(),
        availableOnAndroid = this.availableOnAndroid,
        availableOnIos = this.availableOnIos,
        availableOnMobile = this.availableOnMobile,
        onItemClick = onSelect(this.id, this.name)
    )
}
