/*
 * Turns the API's full play provider and play-provider carousel item into UI models. Logos and
 * logo sets are converted, and every other field is taken across as it is. Neither mapper decides
 * what a click does. Each takes a factory from the caller and calls it once while mapping, so the
 * stored handler is already bound to that provider.
 */
package app.ui.mapping

import app.ui.model.UiFullPlayProvider
import app.ui.model.UiPlayProviderCarouselItem
import com.torlatra.app.core.api.models.FullPlayProvider
import com.torlatra.app.core.api.models.PlayProviderCarouselItem

/**
 * Maps a play provider with its buy links to its UI model; onUrlClick builds the click action for
 * the provider's url, or for an empty url when it has none.
 */
fun FullPlayProvider.toFullPlayProviderUi(onUrlClick: (String) -> () -> Unit): UiFullPlayProvider {
    // A provider with a null url still gets a handler, built from an empty string.
    return UiFullPlayProvider(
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
fun PlayProviderCarouselItem.toPlayProviderCarouselItemUi(onSelect: (Int, String) -> () -> Unit): UiPlayProviderCarouselItem {
    // The three availability flags are copied separately, and none is derived from another.
    return UiPlayProviderCarouselItem(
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
