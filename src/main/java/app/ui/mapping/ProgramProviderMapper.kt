/*
 * Maps a program provider to its UI form, with androidUrl falling back to the web url. Alternative
 * links are mapped only when the list is present. The click handler is built once from the source
 * provider by the given factory.
 */
package app.ui.mapping

import com.torlatra.app.core.api.models.PlayProgramProvider

fun PlayProgramProvider.toPlayProgramProvider(
    onClickoutFnc: (PlayProgramProvider) -> () -> Unit
): UiPlayProgramProvider {
    return UiPlayProgramProvider(
        id = this.id,
        name = this.name,
        slug = this.slug,
        logo = this.logo.toImageData(),
        androidUrl = this.androidUrl ?: this.url,
        iosUrl = this.iosUrl,
        url = this.url,
        alternativeLinks = this.alternativeLinks?.map { it.toAlternativeLinkUi() },
        totalSeasons = this.totalSeasons,
        seasonNumbers = this.seasonNumbers,
        isAdvertiser = this.isAdvertiser,
        pricemodel = this.pricemodel,
        enableClickOut = this.enableClickOut,
        clickOutOfferText = this.clickOutOfferText,
        logos = this.logos.toImageSet(),
        onClick = onClickoutFnc(this)
    )
}
